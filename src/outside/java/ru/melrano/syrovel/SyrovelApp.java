/*
 * Sets up process-wide services when the application starts: a Picasso singleton backed by an
 * OkHttp disk cache, an activity lifecycle handler, Flurry analytics, and a static map of asset
 * fonts keyed by string resources. Other code reads fonts through getTypefaceByKey, which returns
 * null for unknown keys or before onCreate has filled the map. The content cache is cleared only
 * when at least 24 hours have passed since the last recorded clear, with that time kept in the
 * "cache_prefs" shared preferences.
 */
package ru.melrano.syrovel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EApplication;

import ru.melrano.syrovel.helpers.CacheHelper;
import ru.melrano.syrovel.helpers.ConnectionDetector;

/**
 * Main app class.
 */
@EApplication
public class SyrovelApp extends Application {

    /**
     * It is static so getTypefaceByKey works without an app instance; it is filled only in
     * onCreate and never cleared.
     */
    private static final Map<String, Typeface> sTypefaces = new HashMap<String, Typeface>();

    private static final String EXTRA_LAST_UPDATE_TIME = "ru.melrano.syrovel.EXTRA_LAST_UPDATE_TIME";
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Milliseconds in a day: 1000 * 60 * 60 * 24 = 86,400,000, which fits easily in an int.
     */
    private static final int HOURS_24 = 1000 * 60 * 60 * 24;

    @Override
    public void onCreate() {
        super.onCreate();

        final Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        // Integer.MAX_VALUE is the maximum disk cache size in bytes, so the cache is effectively
        // unbounded.
        picassoBuilder.downloader(new OkHttpDownloader(this, Integer.MAX_VALUE));
        Picasso picassoBuild = picassoBuilder.build();

        picassoBuild.setIndicatorsEnabled(false);
        picassoBuild.setLoggingEnabled(false);
        // This must run before any Picasso.with call, because setSingletonInstance throws once a
        // default singleton exists.
        Picasso.setSingletonInstance(picassoBuild);

        registerActivityLifecycleCallbacks(new SyrovelLifecycleHandler());

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, FLURRY_API_KEY);

        Typeface mTypefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/FedraSansProBold.otf");
        // Keys are resource string values, so callers must look fonts up with the same resource
        // strings.
        sTypefaces.put(getString(R.string.font_fedra_bold), mTypefaceRegular);

        Typeface mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/HeliosBold.otf");
        sTypefaces.put(getString(R.string.font_helios_bold), mTypefaceBold);

        // The variable is reused for each further font, and only the map entry is kept.
        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/FedraSansPro-BookLF.otf");
        sTypefaces.put(getString(R.string.font_helvetica_light), mTypefaceBold);

        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueCyr-Bold.otf");
        sTypefaces.put(getString(R.string.font_helvetica_bold), mTypefaceBold);

        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueCyr-Roman.otf");
        sTypefaces.put(getString(R.string.font_helvetica_roman), mTypefaceBold);

        SharedPreferences sharedPreferences = getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);

        // It defaults to 0 when never set, so the first launch always passes the 24-hour check.
        long lastUpdateTime = sharedPreferences.getLong(EXTRA_LAST_UPDATE_TIME, 0L);

        // Clear the content cache once a day, but only when it can be reloaded
        if (System.currentTimeMillis() - lastUpdateTime >= HOURS_24) {
            // When offline, the timestamp is left unchanged, so the check runs again on the next
            // start.
            if (ConnectionDetector.isConnectedToInternet(this)) {
                Log.d("Test", "clearCache");
                CacheHelper cacheHelper = new CacheHelper(getFilesDir());
                cacheHelper.clearAll();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // For example, a clear at time t allows the next clear from t + 86,400,000 ms.
                editor.putLong(EXTRA_LAST_UPDATE_TIME, System.currentTimeMillis());
                // commit writes synchronously, so the timestamp is on disk before onCreate
                // returns.
                editor.commit();
            }
        }
    }

    public static Typeface getTypefaceByKey(String typefaceKey) {
        return sTypefaces.get(typefaceKey);
    }

    private void logCache() {
        // The directory is created first so that listFiles returns an array rather than null.
        File contentDir = new File(getFilesDir(), "content");
        if (!contentDir.exists()) {
            contentDir.mkdirs();
        }
        File[] contentDirFiles = contentDir.listFiles();
        for (File child : contentDirFiles) {

            // Only the names of direct children are logged, not nested entries.
            Log.d("Test", child.getName());
        }
    }
}
