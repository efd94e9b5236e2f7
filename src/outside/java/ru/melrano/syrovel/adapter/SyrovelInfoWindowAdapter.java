/*
 * Supplies the map's info window for a marker by filling one inflated view with the marker's title
 * and snippet. Markers and partner locations are kept in two lists that are meant to match by
 * index, so each setter or adder should be paired with its counterpart.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.model.PartnerLocation;

public class SyrovelInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once in the constructor and refilled for every marker, so the same instance is
     * returned each time.
     */
    private View mInfoWindow;
    private List<Marker> mMarkers = new ArrayList<Marker>();
    private List<PartnerLocation> mPartnerLocations = new ArrayList<PartnerLocation>();
    private Bitmap mCurrentBitmap;

    public SyrovelInfoWindowAdapter(Context context) {
        mInfoWindow = LayoutInflater.from(context).inflate(R.layout.syrovel_info_window, null);

    }

    public void clearLocations() {
        mPartnerLocations.clear();
        mMarkers.clear();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves getInfoWindow to supply the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView title = ((TextView) mInfoWindow.findViewById(R.id.title));
        title.setText(marker.getTitle());
        ((TextView) mInfoWindow.findViewById(R.id.snippet)).setText(marker.getSnippet());

        ImageView view = ((ImageView) mInfoWindow.findViewById(R.id.badge));

        // A marker missing from mMarkers gives -1, and the get on the next line then throws.
        int index = mMarkers.indexOf(marker);
        PartnerLocation loc = mPartnerLocations.get(index);

        return mInfoWindow;
    }

    public void setMarkers(List<Marker> markers) {
        // Stores the caller's list itself, so later addMarkers and clearLocations calls act on
        // that same list.
        mMarkers = markers;
    }

    public void addMarkers(List<Marker> markers) {
        mMarkers.addAll(markers);
    }

    public void setPartnerLocations(List<PartnerLocation> partnerLocations) {
        mPartnerLocations = partnerLocations;
    }

    public void addPartnerLocations(List<PartnerLocation> partnerLocations) {
        mPartnerLocations.addAll(partnerLocations);
    }

}
