/*
 * Shows open-source license notices: the Google Play services text fetched at runtime followed by
 * the app's own license string, or a fallback message when the services text is empty.
 * getLaunchIntent builds the explicit intent that starts it, and each resume runs the crash check
 * in Settings.
 */
package ru.melrano.syrovel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class LicenseActivity extends Activity {

    /**
     * Explicit intent for this screen with no extras.
     */
    public static Intent getLaunchIntent(Context context){
        Intent intent = new Intent(context, LicenseActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
        }
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if(title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        TextView licenseTextView = (TextView) findViewById(R.id.license_text);
        // The notices come from the installed Play services at runtime; when this yields nothing,
        // StringUtils.isEmpty routes to the fallback message and the app's own licenses are not
        // shown.
        String licenseText = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this);
        if (StringUtils.isEmpty(licenseText)) {
            licenseTextView.setText(R.string.no_google_play_services);
        } else {
            String others = getString(R.string.licenses);
            StringBuilder builder = new StringBuilder(licenseTextView.length() + others.length() + 1 );
            // The services text comes first, then a single newline, then the app's license
            // resource.
            builder.append(licenseText).append("\n").append(others);

            licenseTextView.setText(builder.toString());
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean result;
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        }else{
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * The crash check runs on every resume, not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
    }
}
