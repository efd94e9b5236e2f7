package ru.melrano.syrovel.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.partners.ViewPartnersActivity_;
import ru.melrano.syrovel.helpers.NetworkHelper;
import ru.melrano.syrovel.model.PartnerLocation;

/**
 * Background service that watches the network location and looks up the nearest partner each time
 * the position changes.
 */
@SuppressLint("NewApi")
public class LocationService extends Service {
    //Name of the intent for start service
    public static final String ACTION_START_SERVICE = "ru.melrano.syrovel.action.START_SERVICE";
    //Name of the intent for stop service
    public static final String ACTION_STOP_SERVICE = "ru.melrano.syrovel.action.STOP_SERVICE";
    //Minimum distance between location updates (in meters)
    // 3 km
    private static final int POSITION_MAX_INNACCURACY = 3000;
    //Interval between requests (in milliseconds) = 1 hour
    private static final int POSITION_REQUEST_INTERVAL = 1000 * 3600;

    /**
     * Implementation of the LocationListener.
     * Waits for the user location change and then loads partners near the user location
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // With ordering by distance and a page size of 1, at most one partner comes back:
                // the closest one within the 10000 distance limit.
                Map<String, String> params = new HashMap<String, String>();
                params.put("o", "distance");
                params.put("location", String.format("%s,%s", location.getLatitude(), location.getLongitude()));
                params.put("page_size", String.valueOf(1));
                params.put("distance", String.valueOf(10000));
                // Adds the current city code so the search stays within that city.
                NetworkHelper.appendCityCode(getApplicationContext(), params);
                //loading partners list
                Log.d("Test", "loadPartnersLocations");
                // The result is only logged here; no notification is raised from this reply.
                RestAPI.loadPartnersLocations(params, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(statusCode, headers, s, throwable);
                        Log.d("Test", "throwable: " + throwable);
                        Log.d("Test", "s: " + s);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        super.onFailure(statusCode, headers, throwable, jsonObject);
                        Log.d("Test", "throwable: " + throwable);
                        Log.d("Test", "jsonObject: " + jsonObject);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        super.onSuccess(statusCode, headers, jsonObject);
                        Log.d("Test", "onSuccess: " + jsonObject);
                    }
                }, getApplication());
            }
        }
    };
    private LocationManager mLocationManager;

    /**
     * Method showNotification, shows notification with partner info.
     */
    private void showNotification(PartnerLocation partnerLocation) {
        if (partnerLocation != null) {
            Log.d("Test", "showNotification: " + partnerLocation);
            // Notification.Builder needs API 11, so older devices build the notification by hand
            // without a partner image.
            if (Build.VERSION.SDK_INT < 11) {
                //Formation pending intent for partner detail activity
                Context context = getApplicationContext();
                Intent i = ViewPartnersActivity_.intent(context).extra("id", String.valueOf(partnerLocation.getPartner().getId())).get();
                // FLAG_ONE_SHOT lets the pending intent fire only once, and request code 0 makes
                // it the same slot for every partner; FLAG_UPDATE_CURRENT puts this partner in it.
                PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                String distance;
                // Distances above 1000 are shown in kilometres, anything else in metres.
                if (partnerLocation.getDistance() > 1000) {
                    distance = (partnerLocation.getDistance() / 1000) + " км";
                } else {
                    distance = partnerLocation.getDistance() + " м";
                }

                //Form notification with intent for partner detail activity
                @SuppressWarnings("deprecation")
                Notification noti = new Notification(
                        R.drawable.map_pin, partnerLocation.getTitle(),
                        System.currentTimeMillis());
                noti.setLatestEventInfo(context,
                        partnerLocation.getTitle(),
                        distance,
                        pi);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                //Check the sound profile of the phone
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Vibrate mode adds vibration to the defaults. Normal mode replaces the defaults
                // with sound only. Silent mode adds neither.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_VIBRATE:
                        noti.defaults |= Notification.DEFAULT_VIBRATE;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        noti.defaults = Notification.DEFAULT_SOUND;
                        break;
                    default:
                        break;
                }
                //showing notification
                noti.flags |= Notification.FLAG_AUTO_CANCEL;
                // Id 0 is used for every partner, so a new notification replaces the one still
                // showing.
                notificationManager.notify(0, noti);
            } else {
                // On API 11+ the image is fetched off the main thread and the notification is
                // built when it arrives.
                new DownloadImageTask().execute(partnerLocation);
            }
        }
    }

    /**
     * Method resizeImage, that scales partner image to the desired width and centers it vertically
     *
     * @param originalImage origins image for scale
     * @param scaledWidth   desired scaled width
     * @param scaledHeight  desired scaled height
     */
    private static Bitmap resizeImage(Bitmap originalImage, int scaledWidth, int scaledHeight) {
        // Fits the image to the target width and centres it vertically. For example, 200x100 into
        // 64x64 gives scale 0.32, height 32 and dy = (64 - 32) / 2 = 16. A taller image gets a
        // negative dy and is cropped at the top and bottom. The original width must be above zero.
        Bitmap output = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        float scale = scaledWidth / (float) originalImage.getWidth();
        float dx = 0f;
        float dy = (scaledHeight - originalImage.getHeight() * scale) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        // preScale runs before the translation, so the offset is in output pixels and is not
        // scaled.
        matrix.preScale(scale, scale);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalImage, matrix, paint);
        return output;
    }

    /**
     * Method onBind. Has to be overridden
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("******", "Service is created");
        //receive data from shared preferences
        SharedPreferences mSettings = getSharedPreferences("general", Context.MODE_PRIVATE);
        // Push mode is off by default. If it is off, the service stops at once instead of
        // listening.
        boolean service_mode = mSettings.getBoolean("push_turned_on", false);
        if (!service_mode) {
            stopSelf();
        } else {
            startListenForPosition();
        }
    }

    /**
     * Method onStartCommand executes when we get commands for service.
     * Gets action and executes particular behaviors.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //initialisation of shared preferences
        SharedPreferences settings = getSharedPreferences("general", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // A null intent means the system restarted the sticky service. The stored setting is left
        // unchanged and listening resumes.
        if (intent == null) {
            Log.e(LocationService.class.getName(), "Start service, intent is null service restarted by OS");
            startListenForPosition();
        } else {
            String action = intent.getAction();
            // Only these two actions change the stored setting. Any other action just commits an
            // empty edit.
            if (action != null && action.equals(ACTION_START_SERVICE)) {
                editor.putBoolean("push_turned_on", true);
                startListenForPosition();
            } else if (action != null && action.equals(ACTION_STOP_SERVICE)) {
                editor.putBoolean("push_turned_on", false);
                stopListenForPosition();
                stopSelf();
            }
            editor.commit();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null intent case exists.
        return START_STICKY;
    }

    /**
     * Method startListenForPosition starts waiting for the user position changes
     * - gets location manager
     * - requests location update
     * - initiates a listener
     */
    private void startListenForPosition() {
        Log.d("******", "Listener is started");
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // At most one update per hour, and only after a 3000 m move. Registering the same listener
        // again replaces its earlier request, so repeated calls do not stack.
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, POSITION_REQUEST_INTERVAL, POSITION_MAX_INNACCURACY, this.mLocationListener);
    }

    /**
     * Method stopListenForPosition stops location manager work
     */
    private void stopListenForPosition() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
            // Clearing the field makes a second call, for example from onDestroy after a stop
            // action, do nothing.
            mLocationManager = null;
        }
    }

    /**
     * Method onDestroy stops listening for the user position
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("******", "Service is finished");
        stopListenForPosition();
    }

    /**
     * Private class async task
     * Downloads partner image, prepares it for format and size, displays notification
     */
    @TargetApi(11)
    private class DownloadImageTask extends AsyncTask<PartnerLocation, Void, Bitmap> {
        /**
         * This is set in doInBackground and read in onPostExecute; AsyncTask orders the two calls.
         */
        PartnerLocation mPartnerLocation = null;

        /**
         * Method doInBackground. Extract partner from Array and download image
         *
         * @param pl the partner location item which should be promoted for user
         * @return Bitmap with downloaded image from url
         */
        protected Bitmap doInBackground(PartnerLocation... pl) {
            mPartnerLocation = pl[0];
            if (mPartnerLocation == null)
                return null;
            String urldisplay = mPartnerLocation.getImage();
            Bitmap mIcon11 = null;
            // Any failure to download or decode leaves the image null, and the notification is
            // still shown without it.
            InputStream in = null;
            try {
                in = new java.net.URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return mIcon11;
        }

        /**
         * Method onPostExecute. Execute when all partner image downloading is done - puts image to the notification
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (mPartnerLocation != null) {
                Context context = getApplicationContext();
                Intent i = ViewPartnersActivity_.intent(context).extra("id", String.valueOf(mPartnerLocation.getPartner().getId())).get();
                PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                String distance;
                if (mPartnerLocation.getDistance() > 1000) {
                    distance = (mPartnerLocation.getDistance() / 1000) + " км";
                } else {
                    distance = mPartnerLocation.getDistance() + " м";
                }
                Resources res = context.getResources();
                // The dimensions come back as float pixels and the cast truncates them.
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                // no large icon when the image could not be downloaded
                Bitmap logo = result != null ? resizeImage(result, width, height) : null;

                Notification noti = new Notification.Builder(LocationService.this)
                        .setContentTitle(mPartnerLocation.getTitle())
                        .setContentText(distance)
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.map_pin)
                        .setLargeIcon(logo)
                        .getNotification();

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                //Check the sound profile of the phone
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_VIBRATE:
                        noti.defaults |= Notification.DEFAULT_VIBRATE;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        noti.defaults = Notification.DEFAULT_SOUND;
                        break;
                    default:
                        break;
                }
                //showing notification
                noti.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, noti);
            }
        }
    }
}
