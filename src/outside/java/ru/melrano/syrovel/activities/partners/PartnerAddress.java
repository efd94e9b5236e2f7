/*
 * Shows every location of one partner as pins on a Yandex map beside a list of the same locations,
 * and keeps the map and the list in step. AndroidAnnotations runs initActivity after the layout is
 * set. It wires the views and starts loadPartnersLocations on a background thread with the partner
 * id from the intent. The result comes back on the UI thread, where it fills mLocations, the
 * adapter and a CustomOverlay of green pins, and a zoom to fit every pin follows two seconds
 * later. Picking a list row or tapping a pin calls onPartnerSelected, which turns that pin orange,
 * hides the others and centres the map on it. A tap reported with no item, or the show-all button,
 * brings back all pins in green.
 */
package ru.melrano.syrovel.activities.partners;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.adapter.PartnerAddressAdapter;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.model.NewPartnerLocation;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetPartnersLocationsResponse;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.CustomOverlay;
import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.MapView;
import ru.yandex.yandexmapkit.OverlayManager;
import ru.yandex.yandexmapkit.overlay.OverlayItem;
import ru.yandex.yandexmapkit.utils.GeoPoint;

@EActivity(R.layout.activity_partner_address)
public class PartnerAddress extends Activity implements CustomOverlay.ItemListener {
    private static String TAG = PartnerAddress.class.getName();

    private ListView mList;
    private CheckBox mListRolled;
    private PartnerAddressAdapter mAdapter;
    private ArrayList<NewPartnerLocation> mLocations;
    private Button mShowAllButton;
    private LinearLayout mShowAllLayout;

    private MapView mMapView;
    private MapController mMapController;
    private LinearLayout mPanel;
    private ViewGroup rootView;
    private OverlayManager mOverlayManager;
    private CustomOverlay mOverlay;
    /**
     * The pin currently drawn orange; it is set back to green when another pin is selected, and
     * showAllPinsAndMakeGreen does not clear it.
     */
    private OverlayItem mLastItem = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    @AfterViews
    void initActivity() {
        mMapView = (MapView) findViewById(R.id.map);
        mMapController = mMapView.getMapController();
        mOverlayManager = mMapController.getOverlayManager();
        mOverlayManager.getMyLocation().setEnabled(true);
        mPanel = (LinearLayout) findViewById(R.id.la_menu);

        mList = (ListView) findViewById(R.id.list);

        mListRolled = (CheckBox) findViewById(R.id.list_rolled);
        // Toggling the box switches the list between its collapsed one-row height and its full
        // height.
        mListRolled.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyListHeight();
            }
        });


        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setTitle(getIntent().getStringExtra("name"));

        rootView = (ViewGroup) findViewById(R.id.main);

        ViewGroup layout = rootView;
        LayoutTransition lt = layout.getLayoutTransition();

        // enableTransitionType and CHANGING exist only from API 16, so older devices skip the
        // animation of size changes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if (lt != null) {
                lt.enableTransitionType(LayoutTransition.CHANGING);
            }
        }

        lt = mPanel.getLayoutTransition();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if (lt != null) {
                lt.enableTransitionType(LayoutTransition.CHANGING);
            }
        }

        // The adapter starts empty and is filled by onLoadPartnersLocations once the request
        // returns.
        mAdapter = new PartnerAddressAdapter(this, new ArrayList<NewPartnerLocation>());
        mList.setAdapter(mAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, "item click");
                onPartnerSelected(mAdapter.getItem(position));
            }
        });

        // The id is -1 when the extra is missing, and is then sent as "-1".
        loadPartnersLocations(getIntent().getLongExtra("partner", -1));

        mShowAllLayout = (LinearLayout) findViewById(R.id.show_all_partners_button_layout);

        mShowAllButton = (Button) findViewById(R.id.show_all_partners_button);
        mShowAllButton.setTypeface(TypefaceManager.getInstance(this).getDemi());

        mShowAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAllPartnersSelected();

                Handler handler = new Handler();
                // After all pins are reset, the map is animated again to its current centre 100 ms
                // later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapController.setPositionAnimationTo(mMapController.getMapCenter());
                    }
                }, 100);
            }
        });

        // Stays hidden until a single partner is selected, and only when there is more than one
        // location to go back to.
        mShowAllLayout.setVisibility(View.GONE);


        View content = findViewById(android.R.id.content);
        // Runs after every layout pass, so the list height follows size changes of rootView;
        // before the first layout, rootView reports a height of 0.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyListHeight();
            }
        });

        View b = rootView.getRootView();
        b.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
    }

    /**
     * Requires the load to have finished, since both mLocations and the mOverlay used by
     * selectMapPin are set only there.
     */
    private void onPartnerSelected(NewPartnerLocation partner){
        //update map
        selectMapPin(partner);

        //update list
        mAdapter.updateSelectPosition(partner, mList);

        // ui
        mListRolled.setVisibility(View.GONE);
        // With a single location there is nothing else to show, so the show-all button stays
        // hidden.
        if (mLocations.size() > 1) {
            mShowAllLayout.setVisibility(View.VISIBLE);
        } else {
            mShowAllLayout.setVisibility(View.GONE);
        }

        applyListHeight();
    }

    void onAllPartnersSelected(){
        //update map
        showAllPinsAndMakeGreen();

        //update list
        mAdapter.updateSelectPosition(null, mList);

        applyListHeight();
        mShowAllLayout.setVisibility(View.GONE);

        if (mLocations.size() > 1) {
            mListRolled.setVisibility(View.VISIBLE);
        }
    }

    @Background
    void loadPartnersLocations(long partnerId){
        GetPartnersLocationsResponse partnersLocationsResponse = RequestManager
                .getInstance()
                .getPartnerLocations(String.valueOf(partnerId));
        onLoadPartnersLocations(partnersLocationsResponse);
    }

    @UiThread
    void onLoadPartnersLocations(GetPartnersLocationsResponse response) {
        // A null response closes the screen with a message; an empty result list keeps it open
        // with no pins.
        if (response != null) {
            mLocations = response.results;
            displayLocations(response.results);
            mAdapter.update(response.results);

            if (mLocations.size() > 1) {
                mListRolled.setVisibility(View.VISIBLE);
            }

        } else {
            Toast.makeText(this, R.string.msg_partner_load_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * If the list is null or empty, no overlay is created and mOverlay stays as it was, so
     * setZoomSpan does nothing.
     */
    public void displayLocations(ArrayList<NewPartnerLocation> locations) {
        mLocations = locations;

        if (locations == null || locations.isEmpty()) {
            return;
        }

        Resources resources = SyrovelApp_.getInstance().getApplicationContext()
                .getResources();

        mOverlay = new CustomOverlay(mMapController);
        mOverlay.setItemListener(this);

        for (NewPartnerLocation loc : locations) {
            // Each location is parsed on its own, so a bad or unparsable entry drops only its own
            // pin.
            try {
                LatLng latlng = MapUtils.parseLocation(loc.location);

                if (latlng != null) {
                    OverlayItem item = new OverlayItem(new GeoPoint(
                            latlng.latitude, latlng.longitude), resources.getDrawable(R.drawable.ic_pin_small_green));
                    mOverlay.addOverlayItem(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mOverlayManager.addOverlay(mOverlay);

        // zoom runs on the UI thread 2000 ms later.
        zoom();
    }


    @UiThread (delay = 2000)
    void zoom(){
        setZoomSpan();
    }


    /**
     * Pins are matched to the location by exact equality of parsed coordinates. Every pin at the
     * same point is turned orange and shown, but only the last one is kept in mLastItem.
     */
    public void selectMapPin(NewPartnerLocation selectedItem) {
        Log.d(TAG, "selectMapPin()");
        LatLng selectedItemLatLng = MapUtils.parseLocation(selectedItem.location);

        if (selectedItemLatLng != null) {
            for (int i = 0; i < mOverlay.getOverlayItems().size(); i++) {

                OverlayItem item = (OverlayItem) mOverlay.getOverlayItems().get(i);

                if (item.getGeoPoint().getLat() == selectedItemLatLng.latitude &&
                        item.getGeoPoint().getLon() == selectedItemLatLng.longitude) {
                    //the selected pin, make orange
                    if (mLastItem != null) {
                        mLastItem.setDrawable(getResources().getDrawable(R.drawable.ic_pin_small_green));
                        mLastItem.setPriority((byte) 1);
                    }

                    item.setDrawable(getResources().getDrawable(R.drawable.ic_pin_small_orange));
                    // The selected pin gets priority 126, while every other pin is set to 1.
                    item.setPriority((byte) 126);
                    mLastItem = item;
                    mMapController.setPositionAnimationTo(new GeoPoint(selectedItemLatLng.latitude, selectedItemLatLng.longitude));
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            }

            mMapView.invalidate();
        } else {
            Log.e(TAG, "select pin error, partner location is null");
        }
    }

    public void showAllPinsAndMakeGreen() {
        Log.d(TAG, "showAllPinsAndMakeGreen mOverlay.getOverlayItems().size():" + mOverlay.getOverlayItems().size());
        for (int i = 0; i < mOverlay.getOverlayItems().size(); i++) {
            OverlayItem item = (OverlayItem) mOverlay.getOverlayItems().get(i);
            item.setDrawable(getResources().getDrawable(R.drawable.ic_pin_small_green));
            item.setPriority((byte) 1);
            item.setVisible(true);
        }

        mMapView.invalidate();
    }

    /**
     * Fits the map to the bounding box of all pins plus 25% of its size on each side. For example,
     * latitudes 55.70 to 55.80 give dlat 0.10; the box grows to 55.675 to 55.825, a span of 0.15,
     * centred on 55.75. With one pin the span is 0.
     */
    private void setZoomSpan() {

        if (mOverlay != null) {

            List<OverlayItem> items = mOverlay.getOverlayItems();

            double maxLatitude = -Double.MAX_VALUE;
            double minLatitude = Double.MAX_VALUE;
            double maxLongitude = -Double.MAX_VALUE;
            double minLongitude = Double.MAX_VALUE;

            for (int i = 0; i < items.size(); i++) {
                GeoPoint point = items.get(i).getGeoPoint();
                double latitude = point.getLat();
                double longitude = point.getLon();

                maxLatitude = Math.max(latitude, maxLatitude);
                minLatitude = Math.min(latitude, minLatitude);
                maxLongitude = Math.max(longitude, maxLongitude);
                minLongitude = Math.min(longitude, minLongitude);
            }

            double dlat = maxLatitude - minLatitude;
            double dlong = maxLongitude - minLongitude;

            double coof = 0.25;

            maxLongitude += dlong * coof;
            minLatitude -= dlat * coof;
            minLongitude -= dlong * coof;
            maxLatitude += dlat * coof;

            mMapController.setZoomToSpan(maxLatitude - minLatitude, maxLongitude - minLongitude);
            mMapController.setPositionAnimationTo(new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2));
        }
    }

    @Override
    public void OnSingleTap(OverlayItem item) {

        if (item == null) {
            onAllPartnersSelected();
            return;
        }

        if (mLocations != null) {
            for (NewPartnerLocation location : mLocations) {

                LatLng latLng = MapUtils.parseLocation(location.location);

                if (latLng != null) {
                    if (latLng.latitude == item.getGeoPoint().getLat() &&
                            latLng.longitude == item.getGeoPoint().getLon()) {
                        onPartnerSelected(location);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sets the list height to its full content height, capped at half of rootView, or to one row
     * when collapsed.
     */
    private void applyListHeight() {
        int total = 0;

        int maxListHeight = rootView.getHeight() / 2;

        View view = null;
        // Rows are measured with no width or height limit, so each reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mList.getWidth(), View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < mAdapter.getCount(); i++) {
            // The same row view is passed back as convertView, so the adapter can reuse one view
            // for every measurement.
            view = mAdapter.getView(i, view, mList);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            total += view.getMeasuredHeight();
        }

        // Adds one divider for each gap between rows. For example, 4 rows of 100 px with 2 px
        // dividers give 406; with a root height of 600 the cap is 300, so 300 is used.
        int totalListHeight = total + (mList.getDividerHeight() * (mList.getCount() - 1));

        ViewGroup.LayoutParams params = mList.getLayoutParams();

        params.height = totalListHeight < maxListHeight ? totalListHeight : maxListHeight;

        if (mListRolled.isChecked()) {

            view = mAdapter.getView(0, view, mList);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            // Collapsed height is the first row plus one divider plus 5 px, for example 100 + 2 +
            // 5 = 107 px.
            params.height = mList.getDividerHeight() + view.getMeasuredHeight() + 5;
        }

        mList.setLayoutParams(params);
        mPanel.invalidate();
        mMapView.invalidate();
    }
}
