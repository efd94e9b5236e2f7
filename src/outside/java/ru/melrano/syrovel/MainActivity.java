/*
 * Runs the splash-screen startup sequence: after a short delay it checks Google Play Services,
 * obtains or reuses a GCM registration id, registers the device with the backend, loads the city
 * list, then settles the user's city before opening the main menu screen. Each stage hands off to
 * the next through callbacks that hop back to the UI thread with runOnUiThread. The stored GCM id,
 * registered flag, city list and city-set flag decide which stage startup resumes from. When a
 * network step fails, clearInfo wipes those values and initData restarts from the top if the
 * device is online; otherwise a toast is shown and the activity finishes. City detection turns the
 * last known location into a city name with an HTTP geocoding lookup and matches it against the
 * loaded list.
 */
package ru.melrano.syrovel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.activities.RatingActivity;
import ru.melrano.syrovel.activities.SlideMenuActivity_;
import ru.melrano.syrovel.activities.settings.CitySettings;
import ru.melrano.syrovel.helpers.AuthHelper;
import ru.melrano.syrovel.helpers.PositionManager;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.model.City;
import ru.melrano.syrovel.utils.NewPersonalAction;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.Utils;

public class MainActivity extends Activity {

    /**
     * Result codes for CheckCity: NOT_FOUND opens the city picker, while FOUND and CHANGED both
     * show the confirmation dialog in onPostExecute.
     */
    public static final int STATUS_NOT_FOUND = 0;
    public static final int STATUS_FOUND = 1;
    public static final int STATUS_CHANGED = 2;

    /**
     * Request code for the city picker; onActivityResult reacts only to this code with RESULT_OK.
     */
    private static final int CITY_REQUEST_CODE = 0;
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Key in this activity's own preferences file, read and written by isRatingVisited and
     * setRatingViewVisited.
     */
    private static final String KEY_RATING_VISITED = "ru.melrano.syrovel.KEY_RATING_VISITED";
    /**
     * Request code handed to the Play Services error dialog; onActivityResult does not handle it.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Formats the location as "longitude,latitude", e.g. longitude 37.61 and latitude 55.75 give
     * "37.61,55.75", which CheckCity places into the geocode query.
     */
    private static final String TEMPLATE = "%s,%s";

    /**
     * Created lazily both in initData and in registerInBackground, so whichever path runs first
     * has an instance.
     */
    private GoogleCloudMessaging mGcm;
    /**
     * Holds the stored id after the version check, or the id just returned by register; an empty
     * string means registration is still needed.
     */
    private String mRegId;

    /**
     * Kept so onStop can cancel a running lookup; onPostExecute checks isCancelled and then does
     * nothing.
     */
    private CheckCity mCheckCity;

    /**
     * Filled in onCreate and again in initCity if still null, first from the providers' last known
     * fixes and then from PositionManager.
     */
    private Location mLocation;

    /**
     * Static screen metrics written once by displaySize during onCreate for use by other code;
     * they stay at 0 until this activity has been created.
     */
    public static float density;
    public static int displayWidthPixels;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on the first start.
        Settings.checkForCrashes(this);
    }

    /**
     * Returns true only when Play Services is available; every false path either shows a dialog or
     * finishes, and initData stops the startup chain on false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable error gets the system dialog, and dismissing it closes the activity; an
            // error that cannot be resolved finishes at once.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Resets every stored value that initData branches on, so the next initData pass starts with a
     * fresh GCM registration, device registration and city list.
     */
    void clearInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When called from the UI thread, runOnUiThread runs this at once, so in the
                // clearInfo then initData pairs the values are cleared before the restarted flow
                // reads them.
                Settings.setGcm(MainActivity.this, "");
                AuthHelper.setDeviceRegistered(MainActivity.this.getApplicationContext(), false);
                AuthHelper.setCities("", MainActivity.this.getApplicationContext());
                Settings.setCitySet(MainActivity.this.getApplicationContext(), false);
            }
        });
    }

    /**
     * Entry point of the startup chain, also used to restart it after failures; the stored state
     * picks the first stage: GCM registration, device registration, city loading or city
     * selection.
     */
    void initData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The delay runs on a plain thread so the splash layout stays responsive; all the
                // decisions are then posted back to the UI thread.
                Thread splashTread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Holds the splash for 1.5 seconds; if interrupted, the trace is
                            // printed and startup continues without the full delay.
                            sleep(1500);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On false checkPlayServices has already shown a dialog or
                                // finished, so nothing further is scheduled.
                                if (checkPlayServices()) {
                                    mGcm = GoogleCloudMessaging.getInstance(MainActivity.this);
                                    // Comes back empty when no id is stored or the app version
                                    // code changed since it was stored.
                                    mRegId = getRegistrationId(MainActivity.this);

                                    // No usable id: request one from GCM, whose success path in
                                    // storeRegistrationId continues the chain.
                                    if (mRegId.isEmpty()) {
                                        if (Utils.isNetworkOnline()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    registerInBackground();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Network state is read again when this runnable
                                                    // runs: if it has come back, the chain restarts from
                                                    // scratch; otherwise the user is told and the
                                                    // activity closes.
                                                    if (Utils.isNetworkOnline()) {
                                                        clearInfo();
                                                        initData();
                                                    } else {
                                                        Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // An id exists and the backend already knows the device:
                                        // skip straight to loading cities, or to city selection if
                                        // they are cached.
                                        if (AuthHelper.getDeviceRegistered(MainActivity.this.getApplicationContext())) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (AuthHelper.getCities(MainActivity.this.getApplicationContext()).isEmpty()) {
                                                        loadEnums();
                                                    } else {
                                                        initCity();
                                                    }
                                                }
                                            });
                                        } else {
                                            // An id exists but backend registration is missing or
                                            // was cleared; registration needs the network.
                                            if (Utils.isNetworkOnline()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        registerDevice();
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (Utils.isNetworkOnline()) {
                                                            clearInfo();
                                                            initData();
                                                        } else {
                                                            Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                                                            finish();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                };
                // Starting this thread is all initData does synchronously; everything else happens
                // after the delay.
                splashTread.start();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above the layout extends under the status bar for a full-screen splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.splash_screen);

        NewPersonalAction.personalActionRequest();

        // The null check makes the provider lookup the first choice, with PositionManager as the
        // fallback; both may leave mLocation null, which initCity handles by opening the picker.
        if (mLocation == null) {
            mLocation = getLastKnownLocation();
        }
        if (mLocation == null) {
            mLocation = PositionManager.getInstance(this).getLocation();
        }


        // Must run before other screens read the static density and width fields.
        displaySize();

        initData();
    }

    /**
     * Returns the stored GCM id, or "" to force re-registration; e.g. an id stored under version
     * code 12 is rejected once the installed app reports 13.
     */
    private String getRegistrationId(Context context) {
        String registrationId = Settings.getGcm(this);
        if (registrationId.isEmpty()) {
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = Settings.getAppVersion(this);
        // Read from the package manager, so it reflects the installed APK rather than anything
        // stored.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Asks each enabled provider for its cached fix; the result is the fix of the last provider in
     * the list that has one, with no comparison of time or accuracy, or null if none has a fix.
     */
    public Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Stores width in pixels and density in the static fields; above API 16 the real metrics
     * include areas taken by system bars.
     */
    private void displaySize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();

        if (Build.VERSION.SDK_INT > 16) {
            display.getRealMetrics(metricsB);
        } else {
            display.getMetrics(metricsB);
        }

        Point size = new Point();
        display.getSize(size);
        displayWidthPixels = metricsB.widthPixels;
        density = metricsB.density;
    }

    /**
     * The NameNotFoundException is turned into a RuntimeException, so a failed lookup crashes
     * rather than returning a made-up version.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Requests a GCM id off the main thread; on success storeRegistrationId saves it and continues
     * the chain, and on IOException the request is retried while online or the activity closes.
     */
    public void registerInBackground() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                String msg;
                try {
                    if (mGcm == null) {
                        mGcm = GoogleCloudMessaging.getInstance(MainActivity.this);
                    }
                    // A blocking network call, which is why it runs in doInBackground.
                    mRegId = mGcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + mRegId;

                    // Persist the regID - no need to register again.
                    storeRegistrationId(MainActivity.this, mRegId);
                } catch (IOException ex) {
                    // The retry is posted to the UI thread because a new AsyncTask is started from
                    // there.
                    msg = "Error :" + ex.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isNetworkOnline()) {
                                registerInBackground();
                            } else {
                                Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                }
                return msg;
            }
        }.execute(null, null, null);

    }

    /**
     * Saves the GCM id with the current version code so getRegistrationId can later tell whether
     * it is stale, then moves on to device registration or city loading.
     */
    public void storeRegistrationId(Context context, String regId) {
        final int appVersion = getAppVersion(context);

        Settings.setGcm(this, regId);
        Settings.setAppVersion(this, appVersion);

        // The token is read back from Settings rather than taken from regId, so AuthHelper gets
        // exactly what was stored.
        AuthHelper.setGcmToken(Settings.getGcm(context));

        // Called from the background registration thread, so each next step is posted to the UI
        // thread.
        if (AuthHelper.getDeviceRegistered(getApplicationContext())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AuthHelper.getCities(getApplicationContext()).isEmpty()) {
                        loadEnums();
                    } else {
                        initCity();
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    registerDevice();
                }
            });
        }
    }

    /**
     * Cancelling here makes CheckCity.onPostExecute return early, so no dialog or picker opens
     * after the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mCheckCity != null) {
            mCheckCity.cancel(true);
        }
    }

    /**
     * Decides the city: skips ahead if one is already confirmed, geocodes the location when there
     * is one, and otherwise asks the user with the picker.
     */
    private void initCity() {
        if (mLocation == null) {
            mLocation = PositionManager.getInstance(this).getLocation();
        }
        if (!Settings.isCitySet(getApplicationContext())) {
            if (mLocation != null) {
                mCheckCity = new CheckCity();
                // Passes one "lng,lat" argument, which doInBackground reads as lngLat[0].
                mCheckCity.execute(String.format(TEMPLATE,
                        mLocation.getLongitude(),
                        mLocation.getLatitude()));
            } else {
                // With no location, the picker opens directly; its RESULT_OK arrives in
                // onActivityResult.
                Intent intent = CitySettings.getLaunchIntent(this, true, -1);
                startActivityForResult(intent, CITY_REQUEST_CODE);
            }
        } else {
            showMainView();
        }
    }

    /**
     * Every path that finishes the city stage goes through here, which at present only forwards to
     * showMainView.
     */
    private void showNextView() {
        showMainView();
    }

    private void showRatingView() {
        Intent intent = new Intent(MainActivity.this, RatingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the main menu only when a city location is saved; if not, startup is cleared and
     * restarted, or closed when offline.
     */
    private void showMainView() {
        if (CitySettings.getCityLocation(this).isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isNetworkOnline()) {
                        clearInfo();
                        initData();
                    } else {
                        Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });

        } else {
            // finish removes the splash from the back stack, so going back from the menu does not
            // return here.
            Intent intent = new Intent(this, SlideMenuActivity_.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * commit writes synchronously, so the flag is on disk before the method returns.
     */
    private void setRatingViewVisited() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        edit.putBoolean(KEY_RATING_VISITED, true);
        edit.commit();
    }

    private boolean isRatingVisited() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        boolean bl = sp.getBoolean(KEY_RATING_VISITED, false);
        return bl;
    }

    /**
     * Registers the device with the backend through RestAPI; on success it stores the auth token
     * and loads cities, and on either failure callback it shows the error and then restarts or
     * exits.
     */
    private void registerDevice() {
        RestAPI.deviceRegistration(new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.handleFailure(MainActivity.this, getResources().getString(R.string.msg_device_registration_error), t);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Utils.isNetworkOnline()) {
                                    clearInfo();
                                    initData();
                                } else {
                                    Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The flag is set before the token is read, so a response without "token" still
                // counts as registered; the error is only logged and the chain goes on to
                // loadEnums.
                AuthHelper.setDeviceRegistered(getApplicationContext(), true);

                try {
                    String token = response.getString("token");
                    AuthHelper.setToken(getApplicationContext(), token);
                    // Passes the token to RestAPI as well as storing it, so the loadEnums request
                    // that follows can use it.
                    RestAPI.setAuth(token);

                } catch (JSONException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                loadEnums();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, final Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.handleFailure(MainActivity.this, getResources().getString(R.string.msg_device_registration_error), throwable);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Utils.isNetworkOnline()) {
                                    clearInfo();
                                    initData();
                                } else {
                                    Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
        }, this);
    }

    /**
     * Downloads the city list; on success it is cached and city selection begins, while on failure
     * the flow jumps to showNextView, which restarts startup if no city location is saved.
     */
    private void loadEnums() {

        RestAPI.loadCities(new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, final Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.handleFailure(MainActivity.this, getResources().getString(R.string.msg_cities_load_error), t);
                        showNextView();
                    }
                });

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);

                // The whole JSON array is cached as a string; the initData and storeRegistrationId
                // checks treat an empty cached list as not loaded.
                String cities = response.toString();

                AuthHelper.setCities(cities, MainActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCity();
                    }
                });

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, final Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.handleFailure(MainActivity.this, getResources().getString(R.string.msg_cities_load_error), throwable);
                        showNextView();
                    }
                });

            }
        }, this);

    }

    private String parseBoundss(String json) {
        String str = null;
        try {
            JSONObject res = new JSONObject(json);
            JSONArray members = res.getJSONObject("response").getJSONObject("GeoObjectCollection").getJSONArray("featureMember");
            if (members.length() > 0) {
                String pos = members.getJSONObject(0).getJSONObject("GeoObject").getJSONObject("Point").getString("pos");
                String part0 = pos.split(" ")[0];
                String part1 = pos.split(" ")[1];
                str = part0 + "@" + part1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the city picker marks the city as set and moves on; other
        // results are ignored here.
        if (requestCode == CITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Settings.setCitySet(getApplicationContext(), true);

            showNextView();
        }
    }

    /**
     * Outcome of CheckCity: the matched or geocoded city name, one of the STATUS_ codes, and the
     * index in the cached city list, or -1 when there is no match.
     */
    private static class Result {
        String name;
        int status;
        int position;
    }

    // Resolves the city for "lng,lat" via the geocoder and matches it against the loaded city list.
    private class CheckCity extends ru.melrano.syrovel.helpers.AsyncTask<String, Void, Result> {

        /**
         * Geocodes the coordinates, then compares the name with the cached list and the saved
         * city; any failure, missing match or non-200 response ends in the shared NOT_FOUND result
         * at the bottom.
         */
        @Override
        protected Result doInBackground(String... lngLat) {
            HttpURLConnection conn = null;
            String name = null;
            Result res = null;
            try {
                URL u = new URL("https://geocode-maps.yandex.ru/1.x/?geocode=" + lngLat[0] + "&kind=locality&format=json&results=1");
                conn = (HttpURLConnection) u.openConnection();
                // Redirects are handled by hand: only a 301 is followed, once, to the Location
                // header.
                conn.setInstanceFollowRedirects(false);

                int status = conn.getResponseCode();
                // The first connection is closed before the redirect target is opened; the finally
                // block then closes whichever connection conn holds last.
                if (status == 301) {
                    String location = conn.getHeaderField("Location");
                    u = new URL(location);
                    if (conn != null) {
                        conn.disconnect();
                    }

                    conn = (HttpURLConnection) u.openConnection();
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                }
                // A second redirect or any other status skips to the NOT_FOUND result below.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    String json = StringUtils.inputStreamToString(inputStream);
                    inputStream.close();
                    name = parseCityName(json);

                    String city = CitySettings.getCityTitle(SyrovelApp_.getInstance().getApplicationContext());
                    // needRefreshCity is true when the saved city title is still the "no city"
                    // placeholder, meaning no real city has been saved yet.
                    boolean needRefreshCity = city.equals(SyrovelApp_.getInstance().getApplicationContext().getString(R.string.no_city));

                    // With no name, a device that has no saved city still gets STATUS_CHANGED,
                    // which leads to the confirmation dialog; otherwise stored bounds are dropped
                    // and the picker opens.
                    if (name == null) {
                        res = new Result();
                        res.status = needRefreshCity ? STATUS_CHANGED : STATUS_NOT_FOUND;
                        if (!needRefreshCity) {
                            removeBounds();
                        }
                        res.position = -1;
                        return res;
                    }
                    List<City> items = AuthHelper.getCities(SyrovelApp_.getInstance().getApplicationContext());
                    int position = 0;
                    // position counts list entries, so a match at the third city gives position 2.
                    for (City item : items) {
                        String title = item.getTitle();
                        if (title.equals(name)) {
                            // First real city: its bounds are fetched and the city is saved, then
                            // the code falls through to return STATUS_FOUND.
                            if (needRefreshCity) {
                                findCityBounds(name);
                                CitySettings.saveCity(SyrovelApp_.getInstance().getApplicationContext(), item);
                            } else if (!city.equals(title)) {
                                res = new Result();
                                res.status = STATUS_CHANGED;
                                res.position = position;
                                res.name = name;
                                findCityBounds(name);
                                return res;
                            }
                            // Reached when the saved city was just set, or already equals the
                            // geocoded one; in the latter case the bounds are not fetched again.
                            res = new Result();
                            res.status = STATUS_FOUND;
                            res.position = position;
                            res.name = name;
                            return res;
                        }
                        position++;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Reached when no title matched, the response was not 200, or an IOException occurred;
            // name keeps any geocoded value so the picker can be prefilled.
            removeBounds();
            res = new Result();
            res.status = STATUS_NOT_FOUND;
            res.position = -1;
            res.name = name;
            return res;
        }

        /**
         * NOT_FOUND goes straight to the picker; FOUND and CHANGED both ask the user to confirm
         * the saved city title.
         */
        @Override
        public void onPostExecute(Result res) {
            // Set by onStop; the activity may no longer be able to show a dialog or start the
            // picker.
            if (isCancelled()) {
                return;
            }

            if (res.status == STATUS_NOT_FOUND) {
                Intent intent = CitySettings.getLaunchIntent(MainActivity.this, true, -1);
                // The geocoded name is passed as the "name" extra only when it is non-empty.
                if (!TextUtils.isEmpty(res.name)) {
                    intent.putExtra("name", res.name);
                }
                startActivityForResult(intent, CITY_REQUEST_CODE);
            } else {
                // The dialog shows the stored title, which in the CHANGED case may differ from the
                // geocoded res.name.
                Utils.showDialogCity(MainActivity.this, CitySettings.getCityTitle(MainActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming marks the city as set and continues; any other button opens
                        // the picker, prefilled with the geocoded name when there is one.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Settings.setCitySet(getApplicationContext(), true);
                            showNextView();
                        } else {
                            Intent intent = CitySettings.getLaunchIntent(MainActivity.this, true, -1);
                            if (!TextUtils.isEmpty(res.name)) {
                                intent.putExtra("name", res.name);
                            }
                            startActivityForResult(intent, CITY_REQUEST_CODE);
                        }
                    }
                });
            }
        }

        /**
         * Looks up the city by name, URL-encoded as UTF-8, and saves its bounding box; when the
         * response has no feature, the stored bounds are left unchanged.
         */
        private void findCityBounds(String name) {
            HttpURLConnection conn = null;
            try {
                // Unlike doInBackground, this connection follows redirects automatically.
                URL u = new URL("https://geocode-maps.yandex.ru/1.x/?geocode=" + URLEncoder.encode(name, "UTF-8") + "&format=json&results=1");
                conn = (HttpURLConnection) u.openConnection();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    String json = StringUtils.inputStreamToString(inputStream);
                    String[] bounds = parseBounds(json);
                    if (bounds != null) {
                        saveBounds(bounds);
                    }
                    inputStream.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // An IOException here restarts or closes startup on the UI thread, but
                // doInBackground still goes on to return its Result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkOnline()) {
                            clearInfo();
                            initData();
                        } else {
                            Toast.makeText(MainActivity.this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Stores the two corners in the shared "general" preferences; bounds[0] is the lower
         * corner and bounds[1] the upper.
         */
        private void saveBounds(String[] bounds) {
            SharedPreferences s = SyrovelApp_.getInstance().getApplicationContext().getSharedPreferences("general", MODE_PRIVATE);
            SharedPreferences.Editor e = s.edit();

            e.putString("lowerCorner", bounds[0]);
            e.putString("upperCorner", bounds[1]);

            e.commit();
        }

        /**
         * Deletes both corners so no bounds from an earlier city remain after a failed or empty
         * lookup.
         */
        private void removeBounds() {
            SharedPreferences s = SyrovelApp_.getInstance().getApplicationContext().getSharedPreferences("general", MODE_PRIVATE);
            SharedPreferences.Editor e = s.edit();

            e.remove("lowerCorner");
            e.remove("upperCorner");

            e.commit();
        }

        /**
         * Reads the first feature's Envelope corners as the service returns them; it returns null
         * when there is no feature or any key is missing.
         */
        private String[] parseBounds(String json) {
            String[] bounds = null;
            try {
                JSONObject res = new JSONObject(json);
                JSONArray members = res.getJSONObject("response").getJSONObject("GeoObjectCollection").getJSONArray("featureMember");
                if (members.length() > 0) {
                    JSONObject envelope = members.getJSONObject(0).getJSONObject("GeoObject").getJSONObject("boundedBy").getJSONObject("Envelope");
                    bounds = new String[2];
                    bounds[0] = envelope.getString("lowerCorner");
                    bounds[1] = envelope.getString("upperCorner");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bounds;
        }

        /**
         * Finds the locality name of the first feature, trying the object's own "name" first, then
         * searching for a Locality under AddressDetails, Country, AdministrativeArea and
         * SubAdministrativeArea in that order.
         */
        private String parseCityName(String json) {
            String name = null;
            try {
                JSONObject res = new JSONObject(json);
                JSONArray members = res.getJSONObject("response").getJSONObject("GeoObjectCollection").getJSONArray("featureMember");
                if (members.length() > 0) {
                    JSONObject geoObject = members.getJSONObject(0).getJSONObject("GeoObject");
                    if (geoObject.has("name")) {
                        name = geoObject.getString("name");
                    } else {
                        // Each level without a Locality must contain the next level; a missing one
                        // throws JSONException, which is caught and leaves name null.
                        JSONObject geoData = geoObject.getJSONObject("metaDataProperty").getJSONObject("GeocoderMetaData");
                        JSONObject addressDetails = geoData.getJSONObject("AddressDetails");
                        if (addressDetails.has("Locality")) {
                            name = getLocalityName(addressDetails);
                        } else {
                            JSONObject country = addressDetails.getJSONObject("Country");
                            if (country.has("Locality")) {
                                name = getLocalityName(country);
                            } else {
                                JSONObject administrativeArea = country.getJSONObject("AdministrativeArea");
                                if (administrativeArea.has("Locality")) {
                                    name = getLocalityName(administrativeArea);
                                } else {
                                    JSONObject subAdministrativeArea = administrativeArea.getJSONObject("SubAdministrativeArea");
                                    if (subAdministrativeArea.has("Locality")) {
                                        name = getLocalityName(subAdministrativeArea);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return name;
        }

        /**
         * optString returns "" when LocalityName is absent, so a present Locality always gives a
         * non-null name.
         */
        private String getLocalityName(JSONObject info) throws JSONException {
            return info.getJSONObject("Locality").optString("LocalityName");
        }
    }
}
