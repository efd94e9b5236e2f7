/*
 * Shows the app's about screen: on creation it styles the action bar title, fills in the installed
 * version name and makes the license line open the license screen. The up button closes the
 * screen, and each resume runs Settings.checkForCrashes.
 */
package ru.melrano.syrovel.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class AboutAppActivity extends FragmentActivity {

    /**
     * Builds an explicit intent for this screen with no extras; onCreate reads nothing from the
     * intent.
     */
    public static Intent getLaunchIntent(Context context) {
        final Intent intent = new Intent(context, AboutAppActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
        }

        // Looks up the platform's action bar title view by resource name; the lookup may find no
        // view, so the font is set only when one is returned.
        final int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        final TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }

        try {
            // Reads versionName of this app's own package; if the lookup fails, the exception is
            // only printed and the version text keeps its layout value.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView version = (TextView) findViewById(R.id.app_version);
            version.setText(getString(R.string.version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView showLicense = (TextView) findViewById(R.id.show_license);
        // The license string holds HTML markup, so it is parsed before display; a tap opens the
        // license screen.
        showLicense.setText(Html.fromHtml(getString(R.string.license)));
        showLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = LicenseActivity.getLaunchIntent(AboutAppActivity.this);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
    }
}
