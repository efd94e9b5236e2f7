/*
 * Shows a static help page with three titled blocks, applying the book and demi typefaces to its
 * text views and making two rows open fixed web addresses in a browser. All setup happens once in
 * onCreate; afterwards the only actions are the two row taps and the Up arrow, which closes the
 * screen.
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

public class HowToSpendActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_how_to_spend);

        getActionBar().setTitle(R.string.how_to_spend);
        // The platform action bar title view is looked up by name and restyled only if it exists.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Both typefaces come from the shared TypefaceManager instance; demi goes to the three
        // titles, book to descriptions, the bonus line and labels.
        final Typeface mTypefaceBook = TypefaceManager.getInstance(getApplicationContext()).getBook();
        final Typeface mTypefaceDemi = TypefaceManager.getInstance(getApplicationContext()).getDemi();

        // Every id must exist in the layout, or the matching setTypeface call below throws on
        // null.
        final TextView title_first = (TextView) findViewById(R.id.title_first);
        final TextView bonus_first = (TextView) findViewById(R.id.bonus_first);
        final TextView desr_first = (TextView) findViewById(R.id.desr_first);
        final TextView title_second = (TextView) findViewById(R.id.title_second);
        final TextView desr_second = (TextView) findViewById(R.id.desr_second);
        final TextView title_third = (TextView) findViewById(R.id.title_third);
        final TextView desr_third = (TextView) findViewById(R.id.desr_third);

        // Only the first block has a bonus line; the second and third have just a title and
        // description.
        title_first.setTypeface(mTypefaceDemi);
        desr_first.setTypeface(mTypefaceBook);
        bonus_first.setTypeface(mTypefaceBook);
        title_second.setTypeface(mTypefaceDemi);
        desr_second.setTypeface(mTypefaceBook);
        title_third.setTypeface(mTypefaceDemi);
        desr_third.setTypeface(mTypefaceBook);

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

        final TextView rules_label = (TextView) findViewById(R.id.rules_label);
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
