/*
 * Shows a static help page, applying the book and demi typefaces to its text views and making two
 * rows open fixed web addresses in a browser. Everything is set up once in onCreate; afterwards
 * the only actions are the two row taps and the Up arrow, which closes the screen.
 */
package ru.melrano.syrovel.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.TypefaceManager;

public class HowToScratchActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_how_to_scratch);

        getActionBar().setTitle(R.string.how_to_scratch);
        // The platform action bar title view is looked up by name and restyled only if it exists.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Both typefaces come from the shared TypefaceManager instance; demi goes to block titles,
        // book to descriptions, button texts and labels.
        final Typeface mTypefaceBook = TypefaceManager.getInstance(getApplicationContext()).getBook();
        final Typeface mTypefaceDemi = TypefaceManager.getInstance(getApplicationContext()).getDemi();

        // The easy and more blocks each get a demi title and book description and button text;
        // every id must exist in the layout, or the typeface call throws on null.
        final TextView title_easy = (TextView) findViewById(R.id.title_easy);
        final TextView desr_easy = (TextView) findViewById(R.id.desr_easy);
        final TextView buttom_easy = (TextView) findViewById(R.id.buttom_easy);
        title_easy.setTypeface(mTypefaceDemi);
        desr_easy.setTypeface(mTypefaceBook);
        buttom_easy.setTypeface(mTypefaceBook);

        final TextView title_more = (TextView) findViewById(R.id.title_more);
        final TextView desr_more = (TextView) findViewById(R.id.desr_more);
        final TextView buttom_more = (TextView) findViewById(R.id.buttom_more);
        title_more.setTypeface(mTypefaceDemi);
        desr_more.setTypeface(mTypefaceBook);
        buttom_more.setTypeface(mTypefaceBook);

        final TextView site_label = (TextView) findViewById(R.id.site_label);
        site_label.setTypeface(mTypefaceBook);
        final TextView site_url = (TextView) findViewById(R.id.site_url);
        site_url.setTypeface(mTypefaceBook);
        // The whole site row is clickable, not only its text; the address is fixed in code rather
        // than read from a resource.
        findViewById(R.id.site_la).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures to launch the viewer, such as no app that can open links, are caught so
                // the tap does nothing instead of crashing.
                try {
                    String urlAddress = "http://rewards.example/";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(urlAddress));
                    startActivity(browserIntent);
                } catch (Exception e) {
                }

            }
        });

        TextView rules_label = (TextView) findViewById(R.id.rules_label);
        rules_label.setTypeface(mTypefaceBook);
        // Same pattern as the site row, with a second fixed address.
        findViewById(R.id.rules_la).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String urlAddress = "http://rewards.example/disclaimer/";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(urlAddress));
                    startActivity(browserIntent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Up closes the screen; other items fall through to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
