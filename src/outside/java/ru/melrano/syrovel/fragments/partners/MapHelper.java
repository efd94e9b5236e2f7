/*
 * Feeds the user's position to a Google map as its LocationSource and controls an empty-map
 * dialog. The map passes its listener in activate. Between onMapShown and onMapHidden, the helper
 * gets updates from the system LocationManager, passes each fix to that listener and moves the
 * camera through MapCallbacks. Fixes that arrive while no listener is set are dropped.
 * onHiddenChanged and showEmptyMapDialog use the partner location list and the map's visibility to
 * decide whether to take the empty-map dialog path.
 */
package ru.melrano.syrovel.fragments.partners;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.maps.LocationSource;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.syrovel.SyrovelApp_;
import ru.melrano.syrovel.helpers.SimpleLocationListener;
import ru.melrano.syrovel.model.PartnerLocation;

public class MapHelper implements LocationSource
    {

      /**
       * Updates are requested with a minimum interval of 5000 ms and a minimum movement of 10
       * meters.
       */
      private static final long MIN_TIME_FOR_LISTENER_UPDATES = 5000; 
      private static final float MIN_DISTANCE_FOR_LISTENER_UPDATES = 10;

      private List<PartnerLocation> mLocations = new ArrayList<PartnerLocation>();
      private final MapCallbacks mMapCallbacks;
      private LocationListener mLocationListener = new SimpleLocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          // The camera follows the user only while the map has activated this source; once
          // deactivate clears mListener, fixes are ignored.
          if (mListener != null) {
            mListener.onLocationChanged(location);
            mMapCallbacks.animateCamera(location);
          }
        }
      };
      private LocationManager mLocationManager;
      private LocationSource.OnLocationChangedListener mListener;
      private EmptyMapDialog mEmptyMapDialog;

      public MapHelper(final MapCallbacks mapCallbacks) {
        mMapCallbacks = mapCallbacks;
      }

      public void onMapShown() {
        mLocationManager = (LocationManager) SyrovelApp_.getInstance()
                .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager != null) {
          boolean gpsIsEnabled = mLocationManager
                  .isProviderEnabled(LocationManager.GPS_PROVIDER);
          boolean networkIsEnabled = mLocationManager
                  .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
          // GPS is preferred, the network provider is used only when GPS is off, and with both off
          // no updates are requested.
          if (gpsIsEnabled) {
            mLocationManager
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_FOR_LISTENER_UPDATES,
                            MIN_DISTANCE_FOR_LISTENER_UPDATES, mLocationListener);
          } else if (networkIsEnabled) {
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, MIN_TIME_FOR_LISTENER_UPDATES,
                    MIN_DISTANCE_FOR_LISTENER_UPDATES, mLocationListener);
          }
        }
      }

      public void onMapHidden() {
        // Stops updates and drops the manager, so getLocationManager returns null until the map is
        // shown again.
        if (mLocationManager != null) {
          mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationManager = null;
      }

      public void onHiddenChanged(boolean hidden) {
          if (hidden) {
            dismissEmptyMapDialog();
          } else {
              // A newly shown map with no stored partner locations takes the empty-map path;
              // hiding dismisses any dialog.
              if (mLocations == null || mLocations.isEmpty()) {
                showEmptyMapDialog();
              }
          }
        
      }

      public void showEmptyMapDialog(List<PartnerLocation> list,
              boolean ignoreVisibility, Location location) {
        // The list must be non-null. An empty list leads to the dialog only when ignoreVisibility
        // is set or the map reports itself visible.
        if (list.isEmpty() && (ignoreVisibility || mMapCallbacks.isVisible())) {
          showEmptyMapDialog();
        }
      }

      public void showEmptyMapDialog() {
      }

      public void dismissEmptyMapDialog() {
        if (mEmptyMapDialog != null) {
          mEmptyMapDialog.dismiss();
        }
      }

      public LocationManager getLocationManager() {
        return mLocationManager;
      }

      /**
       * The map's listener is kept until deactivate clears it.
       */
      @Override
      public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
      }

      @Override
      public void deactivate() {
        mListener = null;
      }

    }
