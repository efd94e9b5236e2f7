/*
 * Shows the partners of one category either as a paged list or as pins on a Yandex map, and
 * switches between the two with the mAll and mPersonal tabs, whose state is kept in mCurrentTab.
 * Every load follows one chain: a @UiThread reload method shows progress_container, a @Background
 * load method calls RequestManager, and a @UiThread onLoad method fills an adapter or the map
 * overlay. On the map, each partner location becomes a pin drawn from an inflated item_pin view.
 * Tapping a pin or a row moves the orange highlight and fills the bottom panel with the address
 * and a rounded distance. Search text, map movement, pull-to-refresh and filter results all lead
 * into the same reload methods, and the shared PartnerFilter decides which endpoint serves the
 * list.
 */
package ru.melrano.syrovel.activities.partners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devspark.progressfragment.ContentSwitcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.activities.settings.CitySettings;
import ru.melrano.syrovel.adapter.NewPartnersSimpleListAdapter;
import ru.melrano.syrovel.adapter.PartnersListAdapter;
import ru.melrano.syrovel.fragments.partners.MapCallbacks;
import ru.melrano.syrovel.fragments.partners.MapHelper;
import ru.melrano.syrovel.helpers.CacheHelper;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.helpers.NetworkHelper;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.model.NewPartnerLocation;
import ru.melrano.syrovel.model.Partner;
import ru.melrano.syrovel.model.PartnerFilter;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetPartnersLocationsResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersResponse;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.CustomOverlay;
import ru.melrano.syrovel.widgets.SearchEditText;
import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.MapView;
import ru.yandex.yandexmapkit.OverlayManager;
import ru.yandex.yandexmapkit.map.MapEvent;
import ru.yandex.yandexmapkit.map.OnMapListener;
import ru.yandex.yandexmapkit.overlay.OverlayItem;
import ru.yandex.yandexmapkit.overlay.location.MyLocationItem;
import ru.yandex.yandexmapkit.overlay.location.OnMyLocationListener;
import ru.yandex.yandexmapkit.utils.GeoPoint;

@EActivity
public class PartnersListActivity extends FragmentActivity implements LocationSource,
        MapCallbacks, CustomOverlay.ItemListener {

    /**
     * Request code for PartnersFilterActivity. onActivityResult applies returned data only when it
     * arrives under this code with RESULT_OK.
     */
    public static final int CODE_PARTNERS_FILTER = 0;

    private static final String TAG = PartnersListActivity.class.getSimpleName();

    /**
     * Intent extra holding the category id that goes with every partners request. It is read once
     * in onCreate, together with EXTRA_CATEGORY_TITLE.
     */
    public static final String EXTRA_CATEGORY_ID = "ru.melrano.syrovel.fragments.partners.EXTRA_FILTER";
    private static final String EXTRA_LOCATION = "ru.melrano.syrovel.fragments.partners.EXTRA_LOCATION";
    private static final String EXTRA_CURRENT_TAB_TAG = "ru.melrano.syrovel.fragments.partners.EXTRA_CURRENT_TAB_TAG";

    public static final String EXTRA_CATEGORY_TITLE = "ru.melrano.syrovel.activities.partners.EXTRA_CATEGORY_TITLE";
    private static final String EXTRA_CACHE_NEXT_URL = "ru.melrano.syrovel.EXTRA_CACHE_NEXT_URL";

    private static final String TAG_TAB_TITLE = "title";
    /**
     * TAG_TAB_DISTANCE and TAG_TAB_RATE are the two values mCurrentTab takes: distance is the list
     * tab behind mAll, and rate is the map tab behind mPersonal. TAG_TAB_DISTANCE is also compared
     * with PartnerFilter's sorting value to choose between the locations endpoint and the plain
     * list endpoint.
     */
    private static final String TAG_TAB_DISTANCE = "distance";
    private static final String TAG_TAB_RATE = "rate";

    private static final String TAG_LIST_FRAGMENT = "TAG_LIST_FRAGMENT";
    private static final String TAG_MAP_FRAGMENT = "TAG_MAP_FRAGMENT";
    private static final String CACHE_PATH_TEMPLATE = "partnersLocationsList_%s";

    private PartnersListActivity mActivity;
    private boolean mIsMapDisplayed = false;
    private TextView mName;
    private TextView mDistance;

    private TextView mAll;
    private TextView mPersonal;

    private String mCategoryTitle;
    private String mCategoryId;

    private boolean mGooglePlayServicesInstalled;

    private boolean mIsCached;
    private String mNextUrl;
    private CacheHelper mCacheHelper;
    private CacheHelper.RestoreAsyncTask mRestoreTask;

    private PartnerFilter mPartnerFilter;
    private List<NewPartnerLocation> mLocations;
    private ArrayList<NewPartnerLocation> mPartnersLocations;
    private NewPartnerLocation mSelectedPartnerLocation;
    private ru.yandex.yandexmapkit.MapView mMapView;
    private ru.yandex.yandexmapkit.MapController mMapController;
    private ru.yandex.yandexmapkit.OverlayManager mOverlayManager;


    private View mPanelContainer;
    private SearchEditText mSearchText;
    private EditText mEditText, mEditTextMap;
    private EditText fake;

    private ImageButton mEditTextMapClear;

    private RelativeLayout tabsLayout;

    private View progress_container;
    private View mTosat;

    /**
     * Fades in the in-layout toast panel mTosat with the given text and wires the close button to
     * fade it out again. When the fade-in ends, a Handler hides the panel 5000 ms later, but only
     * if it is not already GONE, so a panel closed by hand is not faded out a second time.
     */
    public void showToastView(String text) {
        TextView toast_text = (TextView) mTosat.findViewById(R.id.toast_text);
        toast_text.setText(text);
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToastView();
            }
        });
        mTosat.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                android.R.anim.fade_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try{
                            if (mTosat.getVisibility() != View.GONE)
                                hideToastView();
                        }catch (Exception e){


                        }

                    }
                }, 5000);
            }
        });


        mTosat.startAnimation(anim);
    }

    public void showToastView(int text) {
        TextView toast_text = (TextView) mTosat.findViewById(R.id.toast_text);
        toast_text.setText(text);
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToastView();
            }
        });
        mTosat.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                android.R.anim.fade_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTosat.setVisibility(View.VISIBLE);
                hideToas();
            }
        });


        mTosat.startAnimation(anim);
    }

    /**
     * Runs on the main thread 5000 ms after it is called. Any exception from the visibility check
     * or from the hide is swallowed.
     */
    @UiThread(delay = 5000)
    void hideToas() {
        try{ if (mTosat.getVisibility() != View.GONE)
            hideToastView();}catch (Exception e){


        }

    }

    /**
     * The visibility turns GONE only when the fade-out ends, so any getVisibility check made
     * during the fade still sees VISIBLE.
     */
    public void hideToastView() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                android.R.anim.fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTosat.setVisibility(View.GONE);
            }
        });

        mTosat.startAnimation(anim);
    }

    /**
     * Builds the whole screen in one pass: bar colours, the map and my-location handling, both
     * tabs, list clicks and paging, pull-to-refresh and the two search fields. It then starts the
     * first list load. The list tab is the starting state, so the map views are hidden here and
     * mCurrentTab starts as TAG_TAB_DISTANCE.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_partners_locations_list);
        // Elevation and window bar colours exist only from Lollipop on, so this branch keeps older
        // devices away from those calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
            getWindow().setNavigationBarColor(
                    getResources().getColor(R.color.bar_partners));
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.bar_partners_status));
        }
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_partners)));


        tabsLayout = (RelativeLayout) findViewById(R.id.tabs_layout);

        mTosat = findViewById(R.id.toast_view);

        // Both adapters start empty so that the click handlers and onLoadPartners can use the
        // fields before any data arrives.
        mNewPartnersSimpleListAdapter = new NewPartnersSimpleListAdapter(this, new ArrayList<NewPartner>());
        mPartnersListAdapter = new PartnersListAdapter(this,
                new ArrayList<NewPartnerLocation>(), false);

        // Looks up the platform's action bar title view by its id name. If the view is not found,
        // the null check leaves the default typeface in place.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }

        Intent intent = getIntent();
        mCategoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE);
        mCategoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        // The result is stored once. onOptionsItemSelected refuses the view toggle with a message
        // when this check did not return SUCCESS.
        mGooglePlayServicesInstalled = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplication()) == ConnectionResult.SUCCESS;
        mPartnerFilter = PartnerFilter.getInstance();

        mPartnerFilter = PartnerFilter.getInstance();
        UIHelper.configureUIL(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // A title equal to the literal Все is replaced by a longer fixed title. Any other title is
        // shown as given.
        getActionBar().setTitle("Все".equals(mCategoryTitle)?"Все партнеры":mCategoryTitle);

        mMapView = (ru.yandex.yandexmapkit.MapView) findViewById(R.id.map);
        mMapController = mMapView.getMapController();
        mOverlayManager = mMapController.getOverlayManager();
        // Every map action event goes to handleMapEvent, which may reload the pins around the new
        // center.
        mMapController.addMapListener(new OnMapListener() {
            @Override
            public void onMapActionEvent(MapEvent mapEvent) {
                handleMapEvent(mapEvent);
            }
        });

        // The last known user position is kept in the general preferences as "lat,lon" text and
        // parsed back here. This lets the my-location button move the map at once instead of
        // waiting for a fresh fix. The default value means nothing has been stored yet.
        final SharedPreferences preferences = getSharedPreferences("general", 0);
        String myLoc = preferences.getString("my_location", "");
        if (!myLoc.equals("")) {
            myLocation = GeoPoint.parse(myLoc);
        }
        // Every position update is saved back to preferences and updates myLocation. A move that
        // the button requested earlier through isNeedMoveToMyLocation is carried out once, on the
        // first update that arrives while isLocationAvalabe is true. userLocation is updated only
        // under that same condition.
        mOverlayManager.getMyLocation().addMyLocationListener(new OnMyLocationListener() {
            @Override
            public void onMyLocationChange(MyLocationItem myLocationItem) {
                myLocation = myLocationItem.getGeoPoint();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("my_location", myLocation.getLat() + "," + myLocation.getLon());
                editor.commit();
                if (isLocationAvalabe()) {
                    if (isNeedMoveToMyLocation) {
                        isNeedMoveToMyLocation = false;
                        mMapController.setPositionAnimationTo(myLocation);
                    }
                    userLocation = myLocationItem.getGeoPoint();
                }


            }
        });
        // Sets isMyLocation so that the next pin batch does not pull the camera back to the city
        // or to the current center (see viewInit). With no known position, the move is deferred to
        // the location listener. In both cases the pins are reloaded without a location, using the
        // map search text when there is any.
        findUserOnMapButton = findViewById(R.id.my_location);
        findUserOnMapButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, " findUserOnMapButton click");
                isMyLocation = true;
                if (myLocation == null) {
                    isNeedMoveToMyLocation = true;
                } else {
                    isNeedMoveToMyLocation = false;
                    mMapController.setPositionAnimationTo(myLocation);
                }

                if (mEditTextMap.getText().toString().trim().isEmpty())
                    reloadPartnersMap(mCategoryId, (Location) null);
                else
                    reloadPartnersMap(mCategoryId, mEditTextMap.getText().toString().trim(), (Location) null);

            }

        });
        // Hides or shows the my-location marker and its button to match the current provider and
        // auto-city state. onResume repeats this.
        setUserLocationMarkerDisplay(isLocationAvalabe());

        // Centers the map on the configured city when its stored location parses. parseLocation3
        // is called twice: once to test and once to use.
        if (MapUtils.parseLocation3(CitySettings.getCityLocation(this)) != null)
            mMapController.setPositionAnimationTo(MapUtils.parseLocation3(CitySettings.getCityLocation(this)));

        // A separate overlay whose only job is to close the bottom panel when its item listener
        // reports a tap.
        CustomOverlay map_click = new CustomOverlay(mMapController);
        map_click.setItemListener(new CustomOverlay.ItemListener() {

            @Override
            public void OnSingleTap(OverlayItem item) {
                Log.d(TAG, "map_click.setItemListener()");
                hideContainer();
            }
        });
        mOverlayManager.addOverlay(map_click);


        mPanelContainer = findViewById(R.id.panel_container);
        mSearchText = (SearchEditText) findViewById(R.id.la_search);
        mEditText = mSearchText.editText;
        mEditText.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        mEditTextMap = (EditText) findViewById(R.id.edittext_map);
        fake = (EditText) findViewById(R.id.fake);
        mEditTextMap.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        mEditTextMapClear = (ImageButton) findViewById(R.id.clear_edittext_map);
        // Clearing the map field also triggers its SearchTextWatcher, which reloads the unfiltered
        // pins after the delay. The keyboard is closed here.
        mEditTextMapClear.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mEditTextMap.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditTextMap.getWindowToken(), 0);
            }
        });

        mName = (TextView) findViewById(R.id.name);
        mDistance = (TextView) findViewById(R.id.distance);
        mName.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        mDistance.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());


        // The map, its search bar and map_la start hidden. The map tab click turns them on.
        mMapView.setVisibility(View.GONE);
        findViewById(R.id.map_la).setVisibility(View.GONE);
        findViewById(R.id.la_search_map).setVisibility(View.GONE);

        mAll = (TextView) findViewById(R.id.all);
        mAll.setTypeface(TypefaceManager.getInstance(
                getApplicationContext()).getBook());
        findViewById(R.id.map_view_empty).setVisibility(View.GONE);

        // Switches to the list tab and does nothing if that tab is already active. Fresh empty
        // adapters replace the old ones, the pins are cleared and the selection is dropped.
        // Clearing mEditText starts the list reload through SearchTextWatcher. Its delayed run
        // reads mCurrentTab only after 700 ms, and by then mCurrentTab has been set below.
        mAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TAG_TAB_DISTANCE.equals(mCurrentTab)) {
                    mPartnersListAdapter = new PartnersListAdapter(
                            PartnersListActivity.this,
                            new ArrayList<NewPartnerLocation>(), false);


                    mNewPartnersSimpleListAdapter = new NewPartnersSimpleListAdapter(
                            PartnersListActivity.this,
                            new ArrayList<NewPartner>());
                    findViewById(R.id.map_view_empty).setVisibility(View.GONE);

                    mListView.setAdapter(mPartnersListAdapter);
                    mListView.setEmptyView(empty);
                    clearLocations();
                    mEditText.setText("");
                    mPartnersListAdapter.setSelected(null, -1);
                    mCurrentTab = TAG_TAB_DISTANCE;
                    mMapView.setVisibility(View.GONE);
                    findViewById(R.id.la_search).setVisibility(View.VISIBLE);
                    findViewById(R.id.la_search_map).setVisibility(View.GONE);
                    findViewById(R.id.map_la).setVisibility(View.GONE);
                    updateUI();
                }
            }
        });

        mPersonal = (TextView) findViewById(R.id.personal);
        mPersonal.setTypeface(TypefaceManager.getInstance(
                getApplicationContext()).getBook());
        // Switches to the map tab, again doing nothing when that tab is already active. The list
        // adapter is rebuilt with its flag set to true, the list loses its empty view and the
        // bottom panel closes. Both search fields are cleared, and their watchers call
        // reloadPartnersMap because mCurrentTab is TAG_TAB_RATE by the time their delayed runs
        // fire.
        mPersonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TAG_TAB_RATE.equals(mCurrentTab)) {
                    // Reports the R.string.ga11 event through Settings before the tab switches.
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga11);

                    mPartnersListAdapter = new PartnersListAdapter(
                            PartnersListActivity.this,
                            new ArrayList<NewPartnerLocation>(), true);
                    mNewPartnersSimpleListAdapter = new NewPartnersSimpleListAdapter(
                            PartnersListActivity.this,
                            new ArrayList<NewPartner>());
                    // map_view_empty takes part in the weight split that applyMRefreshHeight
                    // computes, and that method acts only on this tab.
                    findViewById(R.id.map_view_empty).setVisibility(View.VISIBLE);
                    mListView.setAdapter(mPartnersListAdapter);
                    mListView.setEmptyView(null);
                    empty.setVisibility(View.GONE);
                    hideContainer();
                    clearLocations();
                    mEditText.setText("");
                    mEditTextMap.setText("");

                    mPartnersListAdapter.setSelected(null, -1);
                    mCurrentTab = TAG_TAB_RATE;
                    mMapView.setVisibility(View.VISIBLE);
                    findViewById(R.id.la_search).setVisibility(View.GONE);
                    findViewById(R.id.map_la).setVisibility(View.VISIBLE);
                    findViewById(R.id.la_search_map).setVisibility(View.VISIBLE);
                    updateUI();
                }
            }
        });



        mListView = (ListView) findViewById(R.id.pull_to_refresh_list);


        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.bar_pressed,
                R.color.dis_acept,
                R.color.bar_normal,
                R.color.window_background);

        // Every layout pass of the content view re-runs applyMRefreshHeight, so the list height
        // follows the row and spacer sizes as they change.
        final View activityRootView = findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        applyMRefreshHeight();
                    }
                });

        // A row holds either a NewPartner (plain list) or a NewPartnerLocation (locations list or
        // map). On the map tab, tapping the row that is already selected opens the partner. Any
        // tap on that tab then selects the row, shows its address and rounded distance in the
        // panel, turns its pin orange and centers the map on it. Outside the map, a location row
        // opens the partner straight away.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mListView.getAdapter().getItem(position);
                if (item instanceof NewPartner) {
                    NewPartner partner = (NewPartner) item;
                    ViewPartnersActivity_
                            .intent(PartnersListActivity.this)
                            .extra("id", String.valueOf(partner.id)).start();
                } else {
                    if (mMapView.getVisibility() == View.VISIBLE) {
                        if (position == mPartnersListAdapter.getSelectedPosition()) {
                            NewPartnerLocation partner = (NewPartnerLocation) item;
                            ViewPartnersActivity_
                                    .intent(PartnersListActivity.this)
                                    .extra("id", String.valueOf(partner.partner.id)).start();
                        }

                        mSelectedPartnerLocation = (NewPartnerLocation) item;
                        mPartnersListAdapter.setSelected(mSelectedPartnerLocation, position);
                        mName.setText(mSelectedPartnerLocation.short_address);
                        mDistance.setText(getSectionTitle(mSelectedPartnerLocation));

                        selectMapPin(mSelectedPartnerLocation);

                        // A location that does not parse leaves the camera where it is. The pin
                        // lookup in selectMapPin skips such locations as well.
                        LatLng latLng = MapUtils.parseLocation(mSelectedPartnerLocation.location);
                        if (latLng != null)
                            mMapController.setPositionAnimationTo(new GeoPoint(latLng.latitude, latLng.longitude));
                    } else {
                        NewPartnerLocation partner = (NewPartnerLocation) item;
                        ViewPartnersActivity_
                                .intent(PartnersListActivity.this)
                                .extra("id", String.valueOf(partner.partner.id)).start();
                    }

                }

            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view,
                                 final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {

                // lastItem equals totalItemCount only when the final row is on screen. preLast
                // then blocks a repeat request for the same count until a new page grows the list
                // or reloadPartners resets it to -1.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (view.getAdapter() != null && lastItem == totalItemCount) {
                    if (preLast != lastItem) {//to avoid multiple calls for last item
                        if (view.getAdapter().getCount() != 0) {
                            preLast = lastItem;
                            final int limmit = 60;
                            // A row count that is a multiple of 60 means the last page came back
                            // full, so the next page is requested as lastItem / 60 + 1. For
                            // example, 120 rows ask for page 3, and 75 rows ask for nothing. A
                            // shorter last page stops paging.
                            // A text search loads page 1 only and its pages would come without
                            // the text, so search results are not paged.
                            if (mEditText.getText().toString().trim().isEmpty()) {
                                if (view.getAdapter().getCount() % limmit == 0)
                                    reloadPartners(mCategoryId, (lastItem / limmit) + 1);
                            }

                            Log.d("SCROOL", "lastItem" + lastItem);
                            Log.d("SCROOL", "limmit" + limmit);
                        }

                    }
                }
            }
        });

        error = (TextView) findViewById(R.id.error);
        empty = (TextView) findViewById(android.R.id.empty);

        progress_container = findViewById(R.id.progress_container);
        // On the map tab, the spinner is only stopped and nothing is reloaded. On the list tab, an
        // empty search reloads page 1. Otherwise clearing the text reloads through
        // SearchTextWatcher, so a refresh made with search text also drops the search.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (TAG_TAB_RATE.equals(mCurrentTab)) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setRefreshing(false);
                    if (mEditText.getText().toString().trim().isEmpty())
                        reloadPartners(mCategoryId);
                    else
                        mEditText.setText("");
                }
            }
        });
        // Each field gets its own watcher, and the flag tells the watcher whether it serves the
        // map field.
        mEditText.addTextChangedListener(new SearchTextWatcher(false));
        mEditTextMap.addTextChangedListener(new SearchTextWatcher(true));


        mListView.setEmptyView(empty);
        // The first load always targets the list tab, page 1.
        reloadPartners(mCategoryId);
    }

    /**
     * Empty view of the list on the list tab. The map tab sets no empty view and hides this one.
     */
    private TextView empty;
    private TextView error;
    private SwipeRefreshLayout mRefresh;

    private ListView mListView;
    /**
     * Item count at which onScroll last asked for the next page. It is set to -1 after a fresh
     * reload so that the first end-of-list hit always counts.
     */
    private int preLast;
    private ContentSwitcher mContentSwitcher;
    private NewPartnersSimpleListAdapter mNewPartnersSimpleListAdapter;
    private PartnersListAdapter mPartnersListAdapter;
    private List<Partner> mPartners;

    /**
     * Loads page 1 and is used for the first show, for refresh and for a cleared search. Unlike
     * the paged and search variants, it does not check progress_container, so it starts even while
     * another load is running, and it resets preLast. The sorting filter decides the path:
     * TAG_TAB_DISTANCE goes to loadPartnersAsync and the location adapter, and any other value
     * goes to loadPartnersAsyncList and the plain adapter.
     */
    @UiThread
    void reloadPartners(String category) {
        progress_container.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        updateTabsLayout();
        preLast = -1;
        if (TAG_TAB_DISTANCE.equals(PartnerFilter.getInstance().getSortingFilter()))
            loadPartnersAsync(category, 1);
        else
            loadPartnersAsyncList(category, 1);
    }

    /**
     * progress_container's visibility serves as the in-flight flag. While a load is showing it,
     * further page requests from onScroll are dropped, and onLoadPartners hides it again when the
     * response arrives.
     */
    @UiThread
    void reloadPartners(String category, int page) {

        if (progress_container.getVisibility() != View.VISIBLE) {

            progress_container.setVisibility(View.VISIBLE);

            error.setVisibility(View.GONE);
            updateTabsLayout();
            if (TAG_TAB_DISTANCE.equals(PartnerFilter.getInstance().getSortingFilter()))
                loadPartnersAsync(category, page);
            else
                loadPartnersAsyncList(category, page);
        }


    }

    /**
     * Uses the same guard as the paged load, so a search typed while a load is running is dropped,
     * not queued. The search asks for a single result set, and that set is shown as page 1.
     */
    @UiThread
    void reloadPartnersSearch(String category, String text) {

        if (progress_container.getVisibility() != View.VISIBLE) {

            progress_container.setVisibility(View.VISIBLE);

            error.setVisibility(View.GONE);
            updateTabsLayout();
            if (TAG_TAB_DISTANCE.equals(PartnerFilter.getInstance().getSortingFilter()))
                loadPartnersAsync(category, text);
            else
                loadPartnersAsyncList(category, text);
        }

    }

    /**
     * The tabs are hidden only when the filter is of internet type and not of retail type. Every
     * other combination shows them.
     */
    @UiThread
    void updateTabsLayout() {
        if (PartnerFilter.getInstance().isInternetType() && !PartnerFilter.getInstance().isRetailType()) {
            tabsLayout.setVisibility(View.GONE);
        } else {
            tabsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full map reload without text. It shows progress and moves focus to the fake field before
     * loading, and onLoadPartnersMap gives focus back to mEditTextMap.
     */
    @UiThread
    void reloadPartnersMap(String category) {
        progress_container.setVisibility(View.VISIBLE);

        error.setVisibility(View.GONE);
        fake.requestFocus();
        loadPartnersAsyncMap(category, null);
    }

    /**
     * Used by map movement and by the my-location button. Unlike the overloads without a location,
     * it neither shows progress nor moves focus; the text overload with a location below behaves
     * the same way.
     */
    @UiThread
    void reloadPartnersMap(String category, android.location.Location location) {
        loadPartnersAsyncMap(category, location);
    }

    @UiThread
    void reloadPartnersMap(String category, String text) {
        progress_container.setVisibility(View.VISIBLE);

        error.setVisibility(View.GONE);
        fake.requestFocus();
        loadPartnersAsyncMap(category, text, null);
    }

    @UiThread
    void reloadPartnersMap(String category, String text, android.location.Location location) {
        loadPartnersAsyncMap(category, text, location);
    }

    /**
     * The response, which may be null, goes straight to the matching onLoadPartners overload on
     * the main thread. The overload is chosen by the response type, not by the page.
     */
    @Background
    void loadPartnersAsync(String category, int page) {
        GetPartnersLocationsResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartners(page, category);
        onLoadPartners(getPartnersLocationsResponse, page);
    }

    /**
     * Plain list variant: GetPartnersResponse selects the onLoadPartners overload that fills
     * NewPartnersSimpleListAdapter.
     */
    @Background
    void loadPartnersAsyncList(String category, int page) {
        GetPartnersResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartnersList(page, category);
        onLoadPartners(getPartnersLocationsResponse, page);
    }


    /**
     * Search results are handed on as page 1, so they replace the adapter instead of being
     * appended to it.
     */
    @Background
    void loadPartnersAsync(String category, String text) {
        GetPartnersLocationsResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartners(category, text);
        onLoadPartners(getPartnersLocationsResponse, 1);
    }

    @Background
    void loadPartnersAsyncList(String category, String text) {
        GetPartnersResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartnersList(category, text);
        onLoadPartners(getPartnersLocationsResponse, 1);
    }

    /**
     * Map load. The location is passed through so that onLoadPartnersMap can log it and hand it to
     * displayLocations.
     */
    @Background
    void loadPartnersAsyncMap(String category, android.location.Location location) {
        GetPartnersLocationsResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartnersMap(category, location);
        onLoadPartnersMap(getPartnersLocationsResponse, location);
    }

    @Background
    void loadPartnersAsyncMap(String category, String text, android.location.Location location) {
        GetPartnersLocationsResponse getPartnersLocationsResponse = RequestManager.getInstance().loadPartnersMap(category, text, location);
        onLoadPartnersMap(getPartnersLocationsResponse, location);
    }

    /**
     * A non-null response opens the panel. It then either appends to the current location adapter
     * (page > 1) or replaces that adapter with a new one (page 1); mPartnersLocations, which pin
     * taps use, is set only on page 1. A null response counts as a failure: page 1 shows the error
     * toast, while a failed later page is silent and leaves the rows already listed.
     */
    @UiThread
    void onLoadPartners(GetPartnersLocationsResponse getPartnersLocationsResponse, int page) {

        progress_container.setVisibility(View.GONE);
        if (getPartnersLocationsResponse != null) {


            mName.setText("");
            mDistance.setText("");

            showContainer();
            if (page > 1) {
                mPartnersListAdapter.update(getPartnersLocationsResponse.results);
            } else {

                mPartnersLocations = getPartnersLocationsResponse.results;
                mPartnersListAdapter = new PartnersListAdapter(PartnersListActivity.this,
                        getPartnersLocationsResponse.results, false);
                mListView.setAdapter(mPartnersListAdapter);
            }


        } else {
            mName.setText("");
            mDistance.setText("");
            if (page <= 1)
                showToastView(R.string.msg_partners_load_error);
        }
    }

    /**
     * Same flow for the plain list: page > 1 adds to mNewPartnersSimpleListAdapter, and page 1
     * replaces it. mPartnersLocations is not touched here.
     */
    @UiThread
    void onLoadPartners(GetPartnersResponse getPartnersLocationsResponse, int page) {
        progress_container.setVisibility(View.GONE);
        if (getPartnersLocationsResponse != null) {


            mName.setText("");
            mDistance.setText("");

            showContainer();
            if (page > 1) {
                mNewPartnersSimpleListAdapter.addAll(getPartnersLocationsResponse.results);
            } else {

                mNewPartnersSimpleListAdapter = new NewPartnersSimpleListAdapter(PartnersListActivity.this,
                        getPartnersLocationsResponse.results);
                mListView.setAdapter(mNewPartnersSimpleListAdapter);
            }
        } else {
            mName.setText("");
            mDistance.setText("");
            if (page <= 1)
                showToastView(R.string.msg_partners_load_error);
        }
    }

    /**
     * Used only by the log lines in onLoadPartnersMap. A null location prints as null.
     */
    private String toStr(android.location.Location location) {
        if (location == null) {
            return "null";
        } else {
            return "[lat=" + location.getLatitude() + ", lon=" + location.getLongitude() + "]";
        }
    }

    /**
     * Old pins are cleared first, even when the request failed, so a failed load leaves the map
     * empty and shows the error toast. On success, the results become mPartnersLocations, are
     * drawn as pins and also fill the list under the map. displayLocations receives the given
     * location or, when none was given, the city location.
     */
    @UiThread
    void onLoadPartnersMap(GetPartnersLocationsResponse getPartnersLocationsResponse, android.location.Location location) {
        clearLocations();
        progress_container.setVisibility(View.GONE);
        mEditTextMap.requestFocus();
        fake.setText("");
        if (getPartnersLocationsResponse != null) {
            mPartnersLocations = getPartnersLocationsResponse.results;

            Log.d("location = ",toStr(location));
            Log.d("parseLocation2 = ",toStr(MapUtils.parseLocation2(CitySettings.getCityLocation(this))));

            displayLocations(mPartnersLocations, location == null ? MapUtils.parseLocation2(CitySettings.getCityLocation(this)) : location);
            mName.setText("");
            mDistance.setText("");
            mPartnersListAdapter = new PartnersListAdapter(PartnersListActivity.this, mPartnersLocations, true);
            mListView.setAdapter(mPartnersListAdapter);
        } else {
            mName.setText("");
            mDistance.setText("");
            showToastView(R.string.msg_partners_load_error);
        }
    }

    /**
     * The colours and backgrounds of the two tab labels follow mCurrentTab. invalidateOptionsMenu
     * makes onPrepareOptionsMenu run again, so the filter item follows the tab as well.
     */
    public void updateUI() {
        if (TAG_TAB_DISTANCE.equals(mCurrentTab)) {
            mPersonal.setTextColor(getResources().getColor(android.R.color.white));
            mAll.setTextColor(getResources().getColor(R.color.bar_partners));

            mPersonal.setBackgroundResource(R.drawable.item_action_personal);
            mAll.setBackgroundResource(R.drawable.item_action_press);
            invalidateOptionsMenu();
        } else {
            mAll.setTextColor(getResources().getColor(android.R.color.white));
            mPersonal.setTextColor(getResources().getColor(R.color.bar_partners));

            mAll.setBackgroundResource(R.drawable.item_action);
            mPersonal.setBackgroundResource(R.drawable.item_action_personal_press);
            invalidateOptionsMenu();
        }
    }

    /**
     * Gives the refresh layout a vertical weight scaled by the first row's height over the
     * spacer's height. With a map_view_empty_weight of 1, a 120 px first row and a 600 px spacer,
     * the weight becomes 1 * 120 / 600 = 0.2. It acts only on the map tab and only once both views
     * have a height; before layout those heights are 0 and nothing changes. Any exception is
     * ignored.
     */
    private void applyMRefreshHeight() {
        try {
            if (mCurrentTab.equals(TAG_TAB_RATE)
                    && findViewById(R.id.map_view_empty).getHeight() > 0
                    && mListView.getChildAt(0) != null && mListView.getChildAt(0).getHeight() > 0) {
                TypedValue outValue = new TypedValue();
                getResources().getValue(R.dimen.map_view_empty_weight, outValue, true);
                float emptyWeight = outValue.getFloat();
                float emptyHeight = findViewById(R.id.map_view_empty).getHeight();

                float listFirstItemHalfHeight = mListView.getChildAt(0).getHeight();

                float weight = (float) (emptyWeight * listFirstItemHalfHeight / emptyHeight);

                mRefresh.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
            }
        } catch (Exception ex) {
        }
    }

    private void hideFiltsButton(Menu menu) {
        menu.findItem(R.id.item_filter).setVisible(false);
    }

    private void showFiltsButton(Menu menu) {
        menu.findItem(R.id.item_filter).setVisible(true);
    }

    /**
     * Clears only the partner pin overlay. Before the first map load, mOverlay is null and nothing
     * is cleared.
     */
    public void clearLocations() {
        if (mOverlay != null)
            mOverlay.clearOverlayItems();
    }

    /**
     * Returns the fix from the last enabled provider, in getProviders order, that has a fix; there
     * is no comparison of accuracy or age. Returns null when no provider has a fix.
     */
    public Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            bestLocation = l;
        }
        return bestLocation;
    }

    /**
     * The view toggle item is always hidden. The filter item shows only on the list tab.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.item_toggle_view).setVisible(false);
        if (TAG_TAB_DISTANCE.equals(mCurrentTab)) {
            showFiltsButton(menu);
        } else {
            hideFiltsButton(menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    /**
     * Home closes the screen, and the filter item opens PartnersFilterActivity for a result. The
     * toggle flips mIsMapDisplayed and its icon only when Google Play services were found in
     * onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.item_filter:
                Intent intent = PartnersFilterActivity.getLaunchIntent(this);
                startActivityForResult(intent, CODE_PARTNERS_FILTER);
                break;

            case R.id.item_toggle_view:
                if (!mGooglePlayServicesInstalled) {
                    showToastView(R.string.gp_error);
                    return true;
                }

                if (mIsMapDisplayed) {
                    item.setIcon(R.drawable.ic_map);
                } else {
                    item.setIcon(R.drawable.ic_list);
                }
                mIsMapDisplayed = !mIsMapDisplayed;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * The returned filter is applied to the shared PartnerFilter and saved. Clearing mEditText
     * then reloads through SearchTextWatcher, and that reload reads the new sorting value to pick
     * the endpoint.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == CODE_PARTNERS_FILTER) {
            mPartnerFilter.setParamsFromIntent(data);
            mPartnerFilter.save(this);
            mEditText.setText("");
        }
    }

    /**
     * Saves the filter every time the screen stops, so filter state is written even when no filter
     * result came back.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPartnerFilter.save(this);
    }

    /**
     * Finds the pin whose coordinates exactly equal the location's parsed point, repaints the
     * previously highlighted pin green and paints this one orange, stopping at the first match. A
     * location that does not parse, or that matches no pin, changes nothing.
     */
    public void selectMapPin(NewPartnerLocation location) {
        LatLng latLng = MapUtils.parseLocation(location.location);
        if (latLng != null) {
            for (int i = 0; i < mOverlay.getOverlayItems().size(); i++) {
                OverlayItem item = (OverlayItem) mOverlay.getOverlayItems().get(i);
                if (item.getGeoPoint().getLat() == latLng.latitude && item.getGeoPoint().getLon() == latLng.longitude) {

                    if (mLastItem != null) {

                        setPinGreen(mLastItem, mLastLocation);
                    }
                    setPinOrange(item, location, false);

                    break;
                }
            }
        }
    }

    /**
     * The pin currently drawn orange, and its location. setPinOrange sets both once the pin's
     * drawable is ready, and they are read when the next pin is highlighted so the old one can be
     * turned back to green.
     */
    private OverlayItem mLastItem = null;
    private NewPartnerLocation mLastLocation = null;

    /**
     * Runs on the main thread 200 ms after it is called. It redraws the pin from a fresh item_pin
     * view, with the layout's own pin image and the first category's image_pin loaded by Picasso.
     * The view is measured, drawn into an ARGB_8888 bitmap of its measured size and set as the
     * item's drawable; on a load error the view is drawn without the category image. mLastItem is
     * left unchanged.
     */
    @UiThread(delay = 200)
    public void setPinGreen(final OverlayItem item, NewPartnerLocation location) {

        final View view = LayoutInflater.from(this).inflate(R.layout.item_pin, null, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (location.partner.category != null && !location.partner.category.isEmpty()) {
            Picasso.with(this).load(location.partner.category.get(0).image_pin).into(image, new com.squareup.picasso.Callback() {

                @Override
                public void onSuccess() {


                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.buildDrawingCache(false);
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    item.setDrawable(new BitmapDrawable(getResources(), bitmap));

                    // Animates the camera to the current center, so it ends where it already is.
                    mMapController.setPositionAnimationTo(mMapController.getMapCenter());
                }

                @Override
                public void onError() {
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.buildDrawingCache(false);
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    item.setDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            });
        } else {

            DisplayMetrics displayMetrics = new DisplayMetrics();

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            view.buildDrawingCache(false);
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            item.setDrawable(new BitmapDrawable(getResources(), bitmap));

            mMapController.setPositionAnimationTo(mMapController.getMapCenter());

        }

    }


    /**
     * Uses the same drawing steps as setPinGreen, but runs at once, sets the pin image to
     * ic_pin_orange and raises the item priority to 126; OnSingleTap drops the previous item back
     * to 1. Only after the drawable is set does it record item and location as mLastItem and
     * mLastLocation, so during a slow image load the previous highlight stays recorded.
     * OnSingleTap passes animate as true and selectMapPin passes false.
     */
    public void setPinOrange(final OverlayItem item, final NewPartnerLocation location, final boolean animate) {

        item.setPriority((byte) 126);


        final View view = LayoutInflater.from(this).inflate(R.layout.item_pin, null, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView pin = (ImageView) view.findViewById(R.id.pin);
        pin.setImageResource(R.drawable.ic_pin_orange);
        if (location.partner.category != null && !location.partner.category.isEmpty()) {
            Picasso.with(this).load(location.partner.category.get(0).image_pin).into(image, new com.squareup.picasso.Callback() {

                @Override
                public void onSuccess() {


                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.buildDrawingCache(false);
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    item.setDrawable(new BitmapDrawable(getResources(), bitmap));

                    mLastItem = item;
                    mLastLocation = location;
                    if (animate)
                        mMapController.setPositionAnimationTo(mMapController.getMapCenter());
                }

                @Override
                public void onError() {
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    view.buildDrawingCache(false);
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    item.setDrawable(new BitmapDrawable(getResources(), bitmap));

                    mLastItem = item;
                    mLastLocation = location;
                    if (animate)
                        mMapController.setPositionAnimationTo(mMapController.getMapCenter());

                }
            });
        } else {

            DisplayMetrics displayMetrics = new DisplayMetrics();

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
            view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            view.buildDrawingCache(false);
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            item.setDrawable(new BitmapDrawable(getResources(), bitmap));

            mLastItem = item;
            mLastLocation = location;
            if (animate)
                mMapController.setPositionAnimationTo(mMapController.getMapCenter());

        }

    }

    private Map<String, String> getMapParams(PartnerFilter filter, String categoryId, int count) {
        Map<String, String> params = new HashMap<>();
        filter.fillParams(params, null, false);
        params.put("page_size", "" + count);
        params.put("category", categoryId);
        appendBounds(params);

        NetworkHelper.appendCityCode(this, params);

        return params;
    }

    private void appendBounds(Map<String, String> params) {
        SharedPreferences preferences = getSharedPreferences("general", 0);
        if (preferences.contains("lowerCorner") && preferences.contains("upperCorner")) {
            String[] lowerBoundsParts = preferences.getString("lowerCorner", null).split(" ", 2);
            String[] rightBoundsParts = preferences.getString("upperCorner", null).split(" ", 2);
            StringBuilder builder = new StringBuilder();
            builder.append(lowerBoundsParts[1]).append(",").append(lowerBoundsParts[0]).append(",").append(rightBoundsParts[1]).append(",").append(rightBoundsParts[0]);
            params.put("bounds", builder.toString());
        }
    }

    private CustomOverlay mOverlay;


    /**
     * Runs on the main thread 100 ms after it is called. It renders the inflated pin into a bitmap
     * and adds it as a new item at the parsed point. For the last index of the batch, and unless
     * isMyLocation is set, it also places the camera: on the selected partner if there is one,
     * otherwise on the city location. When mapSearch is set or the city does not parse, it clears
     * mapSearch and stays at the current center. Image loads finish in any order, so pins at lower
     * indexes may still be added after this step.
     */
    @UiThread(delay = 100)
    void viewInit(final View view, final LatLng latLng, final NewPartnerLocation location, final int position, final List<NewPartnerLocation> locations) {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache(false);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Drawable d = new BitmapDrawable(getResources(), bitmap);


        OverlayItem item = new OverlayItem(new GeoPoint(latLng.latitude, latLng.longitude), d);

        mOverlay.addOverlayItem(item);
        // isMyLocation, set by the my-location button, keeps the camera on the user for this
        // batch. The flag is cleared at the last index in both branches.
        if (!isMyLocation) {
            if (position == locations.size() - 1) {
                if (mSelectedPartnerLocation == null) {

                    GeoPoint geoPoint = MapUtils.parseLocation3(CitySettings.getCityLocation(this));

                    MapUtils.parseLocation2(CitySettings.getCityLocation(this));
                    if (!mapSearch && geoPoint != null)
                        mMapController.setPositionAnimationTo(geoPoint);
                    else {
                        mapSearch = false;

                        mMapController.setPositionAnimationTo(mMapController.getMapCenter());
                    }
                } else {
                    // A selected location that does not parse throws here, and the camera stays
                    // where it is.
                    try {
                        LatLng latLnggggg = MapUtils.parseLocation(mSelectedPartnerLocation.location);
                        mMapController.setPositionAnimationTo(new GeoPoint(latLnggggg.latitude, latLnggggg.longitude));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
            isMyLocation = false;
        }
        if (position == locations.size() - 1)
            isMyLocation = false;
    }

    /**
     * myLocation is any known user position, including one restored from preferences. userLocation
     * is set only from live updates while isLocationAvalabe is true, and distances are measured
     * from it.
     */
    GeoPoint myLocation = null;
    boolean isMyLocation = false;

    /**
     * Two-argument form from MapCallbacks, which always passes ignoreVisibility as false.
     */
    @Override
    public void displayLocations(List<NewPartnerLocation> items, android.location.Location l) {
        displayLocations(items, false, l);
    }


    boolean isNeedMoveToMyLocation = false;

    GeoPoint userLocation = null;


    @SuppressWarnings("ConstantConditions")
    @Override
    public void displayLocations(List<NewPartnerLocation> items, boolean ignoreVisibility, android.location.Location l) {
        mLocations = items;
        if (items == null || items.isEmpty()) return;
        SyrovelApp_.getInstance().getApplicationContext().getResources();
        boolean is_fits_time = false;
        if (mOverlay == null) {
            mOverlay = new CustomOverlay(mMapController);
            mOverlay.setItemListener(this);
            is_fits_time = true;

        }
        locationsDisplay(items);
        if (is_fits_time)
            mOverlayManager.addOverlay(mOverlay);
    }

    public void redrawLocations(List<NewPartnerLocation> locations) {

    }

    /**
     * Walks the list on a background thread and posts one displayPartner call per location,
     * together with its index. The index lets viewInit recognise the last entry.
     */
    @Background
    void locationsDisplay(List<NewPartnerLocation> locations) {
        int position = 0;
        for (NewPartnerLocation location : locations) {

            displayPartner(location, position, locations);

            position++;

        }
        Log.d("TextChanged", "locations count = " + locations.size() + " END RELOAD");

    }

    /**
     * Skips any location whose text does not parse to a point. Otherwise it inflates item_pin and,
     * when the partner has a category, loads the first category's image_pin with Picasso. Success
     * and error both continue to viewInit, so a failed image still yields a pin. Any exception is
     * printed and that location is skipped.
     */
    @UiThread
    void displayPartner(final NewPartnerLocation location, final int position, final List<NewPartnerLocation> locations) {
        try {
            LatLng latLng = MapUtils.parseLocation(location.location);
            if (latLng != null) {
                final View view = LayoutInflater.from(this).inflate(R.layout.item_pin, null, false);
                final ImageView image = (ImageView) view.findViewById(R.id.image);
                if (location.partner.category != null && !location.partner.category.isEmpty()) {
                    Picasso.with(this).load(location.partner.category.get(0).image_pin).into(image, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {
                            viewInit(view, latLng, location, position, locations);

                        }

                        @Override
                        public void onError() {
                            viewInit(view, latLng, location, position, locations);

                            Log.d(TAG, "after Picasso");
                        }
                    });
                } else {
                    viewInit(view, latLng, location, position, locations);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Makes the view visible, then animates its layout height from the current height to
     * targetHeight over duration ms with deceleration, requesting a layout on every frame.
     */
    public static void expand(final View v, int duration, int targetHeight) {

        int prevHeight = v.getHeight();

        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = Integer.parseInt(animation.getAnimatedValue().toString());
                v.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    /**
     * Runs the same height animation as expand but leaves visibility alone, so a view collapsed to
     * 0 stays VISIBLE with zero height.
     */
    public static void collapse(final View v, int duration, int targetHeight) {
        int prevHeight = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = Integer.parseInt(animation.getAnimatedValue().toString());
                v.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private void showContainer() {
        mPanelContainer.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        mPanelContainer.setVisibility(View.GONE);
    }

    /**
     * Turns integer distance text, in meters when OnSingleTap set it, into a kilometre label
     * rounded up to the next half kilometre, even for exact multiples. For example, 1234 gives
     * 1234 / 500 = 2, and 2 * 500 + 500 = 1500, so 1.5 goes into R.string.distance; 1000 also
     * gives 1.5. 1700 gives 2.0, and removing .0 leaves 2. An empty distance yields an empty
     * string, and non-integer text makes parseInt throw.
     */
    protected String getSectionTitle(NewPartnerLocation location) {
        String s = TextUtils.isEmpty(location.distance) ? "" :
                getString(R.string.distance, ((Integer.parseInt(location.distance) / 500 * 500 + 500) / 1000f)).replace(".0", "");
        return s;
    }

    /**
     * LocationSource and MapCallbacks calls here are handed on to mMapHelper.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mMapHelper.activate(onLocationChangedListener);
    }

    @Override
    public void deactivate() {
        mMapHelper.deactivate();
    }

    /**
     * Reuses the single mPosition point on every call instead of creating a new one.
     */
    @Override
    public void animateCamera(android.location.Location location) {
        mPosition.setLat(location.getLatitude());
        mPosition.setLon(location.getLongitude());
        mMapView.getMapController().setPositionAnimationTo(mPosition);
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void onMapShown() {
        mMapHelper.onMapShown();
    }

    @Override
    public void onMapHidden() {
        mMapHelper.onMapHidden();
    }

    /**
     * Handles only message codes 3, 6 and 9, all on the main thread. Each of them refreshes the
     * marker display, sets mapSearch so the next pin batch keeps the camera where the user put it,
     * and compares the new center with prevLocation; the first event only records the center.
     * prevLocation moves only when a reload fires, so small moves add up: with deltaMapMove at
     * 0.02, a center going from latitude 55.750 to 55.765 and then to 55.772 reloads on the second
     * move, because 0.022 exceeds 0.02.
     */
    private void handleMapEvent(MapEvent mapEvent) {
        switch (mapEvent.getMsg()) {
            case 3:
            case 6:
            case 9:
                PartnersListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUserLocationMarkerDisplay(isLocationAvalabe());

                        mapSearch = true;
                        GeoPoint gp = PartnersListActivity.this.mMapController.getMapCenter();
                        double latitude = gp.getLat();
                        double longitude = gp.getLon();

                        Location location = new Location("");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        // Reload only when the map center moved far enough
                        if (prevLocation != null && (Math.abs(prevLocation.getLatitude() - location.getLatitude()) > deltaMapMove || Math.abs(prevLocation.getLongitude() - location.getLongitude()) > deltaMapMove)) {
                            // A move that triggers a reload drops the selected partner, so
                            // viewInit does not pull the camera back to it.
                            mSelectedPartnerLocation = null;
                            if (mEditTextMap.getText().toString().trim().isEmpty())
                                reloadPartnersMap(mCategoryId, location);
                            else
                                reloadPartnersMap(mCategoryId, mEditTextMap.getText().toString().trim(), location);
                            prevLocation = location;
                        }
                        if (prevLocation == null)
                            prevLocation = location;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Set by map moves and by typing in either field (true only for the map field). It tells
     * viewInit to keep the current center instead of the city location, and viewInit clears it.
     */
    private boolean mapSearch = false;
    private Location prevLocation = null;
    /**
     * Threshold, in degrees of latitude or longitude, between the center of the last reload and
     * the new center.
     */
    private float deltaMapMove = (float) 0.02;

    /**
     * Debounced search for one of the two fields. Both watchers write the same mSearchID, so text
     * typed in either field within 700 ms makes the other watcher's pending run return.
     */
    class SearchTextWatcher implements TextWatcher {
        private boolean isMap;

        EditText editText;

        public SearchTextWatcher(boolean isMap) {
            this.isMap = isMap;
            editText = isMap ? mEditTextMap : mEditText;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  final int count) {

            // Set on every change, so the field typed in most recently decides whether viewInit
            // keeps the current center.
            mapSearch = isMap;
            final String search = editText.getText().toString();
            mSearchID = editText.getText().toString();


            Log.d("TextChanged", "START  mSearchID = " + mSearchID);

            // Debounce: run the search only if the text hasn't changed during the delay
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (!search.equals(mSearchID)) {
                        Log.d("TextChanged", "RETURN search = " + search + " mSearchID = " + mSearchID);
                        return;
                    }
                    // Empty text reloads everything for the tab that is current when the run
                    // fires. Non-empty text goes to the map search or the list search according to
                    // which field this watcher serves, not according to the tab.
                    if (editText.getText().toString().trim().isEmpty()) {
                        if (TAG_TAB_RATE.equals(mCurrentTab)) {
                            Log.d("TextChanged", "empty text = " + editText.getText().toString().trim());
                            reloadPartnersMap(mCategoryId);
                        } else
                            reloadPartners(mCategoryId);
                    } else {
                        // Reports the R.string.ga13 event through Settings for each non-empty
                        // search that runs.
                        Settings.onEventActionCustom(getBaseContext(), R.string.ga13);
                        if (isMap) {
                            Log.d("TextChanged", "text = " + editText.getText().toString().trim());
                            clearLocations();
                            reloadPartnersMap(mCategoryId, editText.getText().toString().trim());
                        } else {
                            reloadPartnersSearch(mCategoryId, editText.getText().toString().trim());
                        }
                    }


                }
            }, 700);

        }

        @Override
        public void afterTextChanged(Editable s) {


        }

    }


    private GeoPoint mPosition = new GeoPoint();
    private MapHelper mMapHelper = new MapHelper(this);
    private boolean mSkipEvent = false;
    /**
     * Active tab, either TAG_TAB_DISTANCE or TAG_TAB_RATE. It starts on the list tab.
     */
    private String mCurrentTab = TAG_TAB_DISTANCE;
    /**
     * Latest text seen by either SearchTextWatcher. A delayed run goes ahead only if its text
     * still equals this value.
     */
    private String mSearchID = "";

    View findUserOnMapButton;


    /**
     * Enables or disables the my-location overlay. Hiding stores its items in
     * myLocationOverlayItems and clears them, while showing puts the stored items back once and
     * drops the list, so repeated shows do not add duplicates. The my-location button follows the
     * same flag when it exists, and onCreate finds the button before the first call.
     */
    private void setUserLocationMarkerDisplay(boolean isDisplay) {
        Log.d(TAG, " setUserLocationMarkerDisplay():" + isDisplay);
        if (mOverlayManager == null)
            Log.d(TAG, "mOverlayManager is null");
        else {
            mOverlayManager.getMyLocation().setEnabled(isDisplay);
            if (!isDisplay) {
                myLocationOverlayItems = mOverlayManager.getMyLocation().getOverlayItems();
                mOverlayManager.getMyLocation().clearOverlayItems();
            } else {
                if (myLocationOverlayItems != null && myLocationOverlayItems.size() > 0) {
                    mOverlayManager.getMyLocation().clearOverlayItems();
                    for (Object item : myLocationOverlayItems) {
                        mOverlayManager.getMyLocation().addOverlayItem((OverlayItem) item);
                    }
                    myLocationOverlayItems = null;
                }
            }
            if (findUserOnMapButton != null)
                if (isDisplay)
                    findUserOnMapButton.setVisibility(View.VISIBLE);
                else
                    findUserOnMapButton.setVisibility(View.GONE);
        }
    }

    /**
     * Items taken off the my-location overlay while it is hidden. The field becomes null after
     * they are restored.
     */
    List myLocationOverlayItems = new ArrayList();


    /**
     * Handles a tap on a partner pin. The first location whose parsed point exactly equals the
     * pin's point becomes the selection and the orange pin, and the old pin goes back to green
     * with priority 1. The panel then gets the address and a distance from getUserLocation,
     * computed with Location.distanceTo in meters and stored on the location as integer text
     * before getSectionTitle rounds it.
     */
    @Override
    public void OnSingleTap(OverlayItem item) {
        if (item == null || mPartnersLocations == null) return;
        for (NewPartnerLocation location : mPartnersLocations) {
            LatLng latLng = MapUtils.parseLocation(location.location);

            if (latLng != null && latLng.latitude == item.getGeoPoint().getLat() && latLng.longitude == item.getGeoPoint().getLon()) {
                mSelectedPartnerLocation = location;
                if (mLastItem != null) {
                    mLastItem.setPriority((byte) 1);
                    setPinGreen(mLastItem, mLastLocation);
                }
                setPinOrange(item, location, true);
                break;
            }
        }
        ArrayList<NewPartnerLocation> newLocations = new ArrayList<>();


        // Several locations can share one point, so every exact match is listed under the map with
        // the selection at row 0, not only the selected location. Locations that fail to parse are
        // skipped.
        for (NewPartnerLocation location : mPartnersLocations) {
            try {
                LatLng latLng = MapUtils.parseLocation(location.location);


                if (latLng != null && latLng.latitude == item.getGeoPoint().getLat() && latLng.longitude == item.getGeoPoint().getLon()) {

                    newLocations.add(location);
                }
            } catch (Exception ex) {
            }
        }

        mPartnersListAdapter = new PartnersListAdapter(PartnersListActivity.this, newLocations, true);
        mPartnersListAdapter.setSelected(mSelectedPartnerLocation, 0);
        mListView.setAdapter(mPartnersListAdapter);

        mName.setText(mSelectedPartnerLocation.short_address);
        if (getUserLocation() != null) {


            android.location.Location locationA = new android.location.Location("point");
            locationA.setLatitude(getUserLocation().getLat());
            locationA.setLongitude(getUserLocation().getLon());

            LatLng loc2 = MapUtils.parseLocation(mSelectedPartnerLocation.location);

            android.location.Location locationB = new android.location.Location("point");
            locationB.setLatitude(loc2.latitude);
            locationB.setLongitude(loc2.longitude);

            float distance = locationA.distanceTo(locationB);
            mSelectedPartnerLocation.distance = "" + (int) distance;
        } else {
            Log.e(TAG, "user location is null, use screen center coords");

        }

        mDistance.setText(getSectionTitle(mSelectedPartnerLocation));

        showContainer();
    }

    /**
     * Falls back to the current map center when providers or auto-city are off, or when no live
     * fix has arrived yet.
     */
    private GeoPoint getUserLocation() {
        GeoPoint location = null;
        if (!isLocationAvalabe()) {
            Log.e(TAG, "Location disabled, return map center");
            location = mMapController.getMapCenter();
        } else {
            if (userLocation == null) {
                Log.e(TAG, "Location is null, return map center");
                location = mMapController.getMapCenter();
            } else {
                Log.i(TAG, "Use map location fo distanse");
                location = userLocation;
            }
        }
        return location;


    }

    /**
     * Returns true only when GPS or network location is enabled and Settings.getAutoCity() is set.
     * An exception from either provider check counts as disabled. The result controls the marker,
     * the button and whether live fixes are used for distances.
     */
    private boolean isLocationAvalabe() {
        LocationManager lm = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        boolean result = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            Log.e(TAG, "Location disabled, return map center");
        } else if (!Settings.getAutoCity()) {
            Log.e(TAG, "autoCity disabled, return map center");

        } else {
            result = true;
        }

        return result;
    }

    /**
     * Checks location availability again each time the screen returns, so a provider or auto-city
     * change made in the meantime shows up in the marker and the button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
        Log.d(TAG, "resume");
        setUserLocationMarkerDisplay(isLocationAvalabe());
    }

}
