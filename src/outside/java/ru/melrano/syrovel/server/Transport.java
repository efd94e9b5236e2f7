/*
 * Builds a Retrofit REST client for the server's /api/v3 endpoint and declares every HTTP call the
 * app makes through it. newInstance pairs an OkHttp client that has a 10 MB disk cache and a
 * network interceptor rewriting Cache-Control with a Retrofit request interceptor that adds
 * device, app, push and auth headers to each call. The returned TransportService proxy turns each
 * interface method into one blocking HTTP request and converts the response into the declared
 * type. Both interceptors branch on Utils.isNetworkOnline(), so while offline a GET is answered
 * from the cache and may be up to four weeks stale. Many overloads share one path and differ only
 * in which query parameters they send.
 */
package ru.melrano.syrovel.server;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.provider.Settings.Secure;
import android.view.Display;
import android.view.WindowManager;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.helpers.AuthHelper;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.server.model.request.ChangeEmailRequest;
import ru.melrano.syrovel.server.model.request.HelpDeskRequest;
import ru.melrano.syrovel.server.model.response.ChangeEmailResponse;
import ru.melrano.syrovel.server.model.response.GetActionsResponse;
import ru.melrano.syrovel.server.model.response.GetAttachmentResponse;
import ru.melrano.syrovel.server.model.response.GetHelpdeskResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersLocationsResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersResponse;
import ru.melrano.syrovel.server.model.response.SearchResponse;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.Utils;

/**
 * Has only static members, so callers get a working client from newInstance rather than from an
 * instance of this class.
 */
public class Transport {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound OkHttp keeps the on-disk response cache
     * under.
     */
    private static long SIZE_OF_CACHE = 10 * 1024 * 1024;
    /**
     * Computed once when the class loads, so a base URL that RestAPI.getBaseUrl() reports later is
     * not picked up. Each interface path is appended to it, so "/search/" resolves to the base URL
     * followed by /api/v3/search/.
     */
    public static final String URL_ENDPOINT = RestAPI.getBaseUrl() + "/api/v3";
    /**
     * Holds no per-request state, so the single static instance can be added to every client that
     * newInstance builds.
     */
    private static final Interceptor mCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Kept in a local so the GET branches can swap it for a rebuilt copy before it goes
            // out.
            Request request = chain.request();
            // Add Cache Control only for GET methods
            if (request.method().equals("GET")) {
                // The online and offline branches differ only in max-stale: 0 while online, so a
                // stale cached copy is not acceptable, and 60*60*24*28 = 2,419,200 seconds
                // offline. Non-GET requests skip both branches and go out unchanged.
                if (Utils.isNetworkOnline()) {
                    // header() replaces any existing Cache-Control rather than adding a second
                    // one, so for a GET that reaches the network the value set by the request
                    // interceptor is overwritten here.
                    request = request.newBuilder().header("Cache-Control", "public, max-stale=" + 0).build();
                } else {
                    // 4 weeks stale
                    request = request.newBuilder().header("Cache-Control", "public, max-stale=" + 60*60*24*28).build();
                }
            }
            // Hands the possibly rewritten request to the next stage and waits for the server's
            // reply; an IOException from the connection propagates out of intercept unchanged.
            Response originalResponse = chain.proceed(request);

            // Applies to every method and status: whatever caching headers the server sent are
            // replaced with max-age=600 (60*10 seconds), so OkHttp treats the stored response as
            // fresh for ten minutes when later requests consult the cache.
            return originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + 60*10).build();
        }
    };

    /**
     * Each call creates a new cache object, client, thread pool and adapter, and nothing here
     * keeps the result, so callers that want one shared client must hold on to the returned proxy
     * themselves. Every cache object built this way points at the same "http" directory.
     */
    static TransportService newInstance() {
        // Relies on SyrovelApp_.getInstance() returning a live application, since it is
        // dereferenced immediately to find the app's cache directory.
        final Cache cache = new Cache(new File(SyrovelApp_.getInstance().getApplicationContext().getCacheDir(), "http"), SIZE_OF_CACHE);
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setCache(cache);
        // A connection that takes longer than 30 seconds to open fails the call, and Retrofit
        // reports that failure to the caller as a RetrofitError.
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        // Same 30-second bound for each read from an open connection, so a server that stalls
        // mid-response also fails the call.
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        // Registered as a network interceptor, so it runs only for requests that actually go to
        // the server, after the cache has been consulted. The response it rewrites is the one
        // OkHttp then stores.
        okHttpClient.networkInterceptors().add(mCacheControlInterceptor);

        // Runs once for every call, before the request is built, so the token, push id, screen
        // size and network state are read fresh each time and changes take effect on the next call
        // without rebuilding the client.
        RequestInterceptor requestInterceptor  = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Sends whatever Settings.getGcm returns for the application context.
                request.addHeader("Push-ID", Settings.getGcm(SyrovelApp_.getInstance().getApplicationContext()));
                request.addHeader("Device-OS", "Android");
                request.addHeader("Device-OS-Version", android.os.Build.VERSION.RELEASE);
                // Manufacturer and model joined by a single space.
                request.addHeader("Device-Model", String.format("%s %s", android.os.Build.MANUFACTURER, android.os.Build.MODEL));
                request.addHeader("Application", "Syrovel");

                // The window service is looked up on every request rather than cached, so the
                // reported size follows the current display state.
                WindowManager wm = (WindowManager) SyrovelApp_.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                // getSize fills the Point with the current width and height, which follow
                // rotation: a portrait 1080 by 1920 screen reports "1080x1920" and the same screen
                // in landscape reports "1920x1080".
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                request.addHeader("Device-Screen-Size", width + "x" + height);

                // Reads Secure.ANDROID_ID through the application's content resolver.
                request.addHeader("Device-ID", Secure.getString( SyrovelApp_.getInstance().getContentResolver(), Secure.ANDROID_ID));
                // A fixed User-Agent string that does not vary with the device or app version.
                request.addHeader("User-Agent", "Android/Syrovel");
                try {
                    // Looks up this app's own package to read versionName; the flags argument 0
                    // requests no extra package details.
                    request.addHeader("Application-Version", SyrovelApp_.getInstance().getApplicationContext().getPackageManager().getPackageInfo(SyrovelApp_.getInstance().getApplicationContext().getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the lookup fails, only the Application-Version header is left out; the
                    // remaining headers are still added and the request still goes out.
                    e.printStackTrace();
                }

                // When the token is null, no Authorization header is added and the call reaches
                // the server without credentials. Otherwise the header reads "Token " followed by
                // the token.
                if (AuthHelper.getToken(SyrovelApp_.getInstance().getApplicationContext()) != null) {
                    request.addHeader("Authorization", String.format("Token %s", AuthHelper.getToken(SyrovelApp_.getInstance().getApplicationContext())));
                }
                // This header is seen first by OkHttp's cache lookup. For a GET that then reaches
                // the network, the network interceptor replaces it, so this value mainly decides
                // whether a cached copy can answer.
                if (Utils.isNetworkOnline()) {
                    // With max-age=1, a cached response at most one second old may be returned
                    // instead of hitting the server.
                    int maxAge = 1; // read from cache for 1 seconds even if there is internet connection
                    request.addHeader("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    // only-if-cached forbids the network outright, and max-stale=2,419,200 seconds
                    // accepts a cached response up to 28 days past its freshness window, so
                    // offline calls are answered only from the disk cache.
                    request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }
            }
        };
        // A cached thread pool starts threads as needed and reuses idle ones. The same pool is
        // passed as both the HTTP and the callback executor, so callback-style calls would also
        // complete on pool threads rather than on the main thread.
        Executor httpExecutor = Executors.newCachedThreadPool();
        // Routes every call through the OkHttp client above, so the disk cache, the timeouts and
        // the network interceptor apply to all TransportService methods.
        RestAdapter adapter = new RestAdapter.Builder()
                .setExecutors(httpExecutor, httpExecutor)
                .setClient(new OkClient(okHttpClient))
                // headers carry the auth token, so they are kept out of the log
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(URL_ENDPOINT)
                .setRequestInterceptor(requestInterceptor )
                .build();

        // Returns a proxy implementing TransportService. Every method here returns its result
        // directly, so each call blocks the calling thread until the response has been received
        // and converted.
        return adapter.create(TransportService.class);
    }

    public interface TransportService {
        /**
         * Both parameters are strings, so passing null for location sends only q.
         */
        @GET("/search/")
        SearchResponse search(@Query("q") String query, @Query("location") String location);

        /**
         * Uses the same /actions/ path as getAction below but filters by the partner key instead
         * of the action key.
         */
        @GET("/actions/")
        GetActionsResponse getActions(@Query("partner") String id);

        /**
         * Uses the /personal-actions/ path with an action key, the personal counterpart of
         * getAction.
         */
        @GET("/personal-actions/")
        GetActionsResponse getActionPersonal(@Query("action") String id);

        /**
         * Filters /actions/ by action id, so the result is still the list-shaped
         * GetActionsResponse rather than a single item.
         */
        @GET("/actions/")
        GetActionsResponse getAction(@Query("action") String id);

        /**
         * Every filter is a String, so any subset can be left off by passing null.
         */
        @GET("/partners/")
        GetPartnersResponse getPartner(@Query("partner") String id, @Query("city") String city, @Query("location") String location, @Query("distance") String distance);

        // ?page=
        @GET("/actions/")
        GetActionsResponse loadActions(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("title") String title);

        // ?page=
        @GET("/actions/")
        GetActionsResponse loadActions(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort);

        // /?page=
        @GET("/personal-actions/")
        GetActionsResponse loadActionsPersonal(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("purchase_type") int type, @Query("title") String title, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMapCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("purchase_type") int type, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsGives(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("purchase_type") int type, @Query("category") String category, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("is_accepts_points") boolean isAcceptPoint, @Query("purchase_type") int type, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("is_accepts_points") boolean isAcceptPoint, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMapCity(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("category") String category, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("title") String title, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("purchase_type") int type, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("purchase_type") int type, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("distance") String distance);

        /**
         * Sends no page or page_size, so the server's default paging applies; city, partner,
         * location and distance can each be omitted by passing null.
         */
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocationsMap(@Query("city") String city, @Query("partner") String id, @Query("location") String location, @Query("distance") String distance);

        /**
         * Sends page_size but no page, so the request asks for the first page at the given size
         * unless the server treats a missing page differently.
         */
        @GET("/partners-locations/")
        GetPartnersLocationsResponse loadPartnersLocations(@Query("city") String city, @Query("partner") String id, @Query("location") String location, @Query("distance") String distance, @Query("page_size") int pageSize);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("purchase_type") int type, @Query("title") String title, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("purchase_type") int type, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartnersGives(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("title") String title, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("distance") String distance);

        // ?page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("o") String sort, @Query("location") String location, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("purchase_type") int type, @Query("distance") String distance);

        // page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("purchase_type") int type, @Query("title") String title, @Query("distance") String distance);

        // page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("purchase_type") int type, @Query("title") String title, @Query("distance") String distance);

        // page=
        @GET("/partners/")
        GetPartnersResponse loadPartners(@Query("page") int page, @Query("page_size") int pageSize, @Query("city") String city, @Query("location") String location, @Query("o") String sort, @Query("category") String category, @Query("is_accepts_points") boolean isAcceptPoint, @Query("is_gives_points") boolean isGivesPoint, @Query("title") String title, @Query("distance") String distance);

        // ?page=
        @GET("/favorite/action")
        GetActionsResponse loadFavoriteAction(@Query("page") int page, @Query("page_size") int pageSize);

        // /?page=
        @GET("/favorite/personalaction")
        GetActionsResponse loadFavoriteActionPersonal(@Query("page") int page, @Query("page_size") int pageSize);

        // ?page=
        @GET("/favorite/partner")
        GetPartnersResponse loadFavoritePartner(@Query("page") int page, @Query("page_size") int pageSize);

        // add favorite action
        @PUT("/favorite/action/{id}/")
        Response addFavoriteAction(@Path("id") String id, @Body String body);

        // delete favorite action
        @DELETE("/favorite/action/{id}/")
        Response deleteFavoriteAction(@Path("id") String id);

        /**
         * The id is substituted into the path and URL-encoded by Retrofit, so id "42" targets
         * /favorite/personalaction/42/. The String is sent as the request body through the
         * adapter's converter.
         */
        @PUT("/favorite/personalaction/{id}/")
        // add favorite aciton personal
        Response addFavoriteActionPersonal(@Path("id") String id, @Body String body);

        // delete favorite action
        @DELETE("/favorite/personalaction/{id}/")
        Response deleteFavoriteActionPersonal(@Path("id") String id);

        // add favorite partner
        @PUT("/favorite/partner/{id}/")
        Response addFavoritePartner(@Path("id") String id, @Body String body);

        // delete favorite partner
        @DELETE("/favorite/partner/{id}/")
        Response deleteFavoritePartner(@Path("id") String id);

        // add like action
        @PUT("/like/action/{id}/")
        Response likeAction(@Path("id") String id, @Body String body);

        //delete like action
        @DELETE("/like/action/{id}/")
        Response disLikeAction(@Path("id") String id);

        // add like action personal
        @PUT("/like/personalaction/{id}/")
        Response likeActionPersonal(@Path("id") String id, @Body String body);

        //delete like action
        @DELETE("/like/personalaction/{id}/")
        Response disLikeActionPersonal(@Path("id") String id);

        /**
         * Together with disLikePartner, this uses one path with PUT and DELETE for the two
         * directions of the same like.
         */
        @PUT("/like/partner/{id}/")
        Response likePartner(@Path("id") String id, @Body String body);

        /**
         * Takes no body; only the id in the path identifies the like to remove.
         */
        @DELETE("/like/partner/{id}/")
        Response disLikePartner(@Path("id") String id);

        /**
         * Sends the ChangeEmailRequest object as the PATCH body, serialized by the adapter's
         * converter, and converts the reply into ChangeEmailResponse.
         */
        @PATCH("/cabinet/")
        ChangeEmailResponse changeEmail(@Body ChangeEmailRequest email);

        /**
         * Sends a multipart body with one part named "file". The TypedFile supplies both the MIME
         * type and the file, which is read only when the request body is written.
         */
        @Multipart
        @POST("/healthdesk/upload/")
        GetAttachmentResponse getAttachID(@Part("file") TypedFile file);

        /**
         * The HelpDeskRequest is serialized as the whole POST body.
         */
        @POST("/healthdesk/feedback/")
        GetHelpdeskResponse helpDeskMessage(@Body HelpDeskRequest request);

        @FormUrlEncoded
        @POST("/personal_actions/{id}/")
        Response agryAction(@Path("id") String id, @Field("is_agree") boolean agree);

        /**
         * POSTs to the accept sub-path of the given action id, with the String as the body.
         */
        @POST("/actions/{id}/accept/")
        Response acceptAction(@Path("id") String id, @Body String body);

        /**
         * The reply is converted straight into a list rather than into a wrapper response object.
         * This overload sends purchase_type and is_gives_points and never is_accepts_points.
         */
        @GET("/partners-categories/")
        ArrayList<NewCategory> getCategories(@Query("city") String city, @Query("purchase_type") int type, @Query("is_gives_points") boolean isGivesPoints);

        /**
         * Sends is_accepts_points and purchase_type but never is_gives_points.
         */
        @GET("/partners-categories/")
        ArrayList<NewCategory> getCategories(@Query("city") String city, @Query("is_accepts_points") boolean isAcceptsPoints, @Query("purchase_type") int type);

        /**
         * Sends all three flags, so neither points filter can be omitted through this overload.
         */
        @GET("/partners-categories/")
        ArrayList<NewCategory> getCategories(@Query("city") String city, @Query("is_accepts_points") boolean isAcceptsPoints, @Query("is_gives_points") boolean isGivesPoints, @Query("purchase_type") int type);
    }
}
