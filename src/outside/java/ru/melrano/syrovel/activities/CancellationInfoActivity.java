/*
 * Shows a cancellation message built from two intent string extras, plus a row that opens the
 * programme rules in a browser. The caller supplies both extras under the two keys below; the Up
 * arrow closes the screen.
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

public class CancellationInfoActivity extends Activity {

    /**
     * Intent extra keys read in onCreate; the shown text is the first extra, a space, then the
     * second.
     */
    public static final String CANCELLATION_INFO = "CANCELLATION_INFO";
    public static final String CANCELLATION_INFO_SUM = "CANCELLATION_INFO_SUM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancellation_info);
        getActionBar().setTitle(R.string.item_balance);
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if(title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface typeface = TypefaceManager.getInstance(getApplicationContext()).getDemi();
        TextView cancellationInfo = (TextView) findViewById(R.id.cancellation_info);
        // A missing extra is joined as the word null, because Java string concatenation turns a
        // null reference into that text.
        cancellationInfo.setText(getIntent().getStringExtra(CANCELLATION_INFO) + " " + getIntent().getStringExtra(CANCELLATION_INFO_SUM));
        cancellationInfo.setTypeface(typeface);
        ((TextView)findViewById(R.id.rules_label_cancellation)).setTypeface(typeface);
        ((TextView)findViewById(R.id.cancellation_rule)).setTypeface(typeface);
        // The rules address comes from a string resource; any exception while starting the viewer,
        // such as no app able to handle the link, is caught and the screen stays as it was.
        findViewById(R.id.rules_la_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String urlAddress = getString(R.string.programm_rules_url);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(urlAddress));
                    startActivity(browserIntent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only the Up arrow is handled here; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
