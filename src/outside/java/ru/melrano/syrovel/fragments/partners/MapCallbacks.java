/*
 * Operations a map screen gives MapHelper: it draws partner locations, moves the camera, reacts to
 * being shown or hidden, and reports visibility. MapHelper calls animateCamera on each location
 * fix and checks isVisible before showing the empty-map dialog.
 */
package ru.melrano.syrovel.fragments.partners;

import android.location.Location;

import java.util.List;

import ru.melrano.syrovel.model.NewPartnerLocation;

public interface MapCallbacks {

  void displayLocations(final List<NewPartnerLocation> locations, final boolean ignoreVisibility,
          final Location location);

  void displayLocations(final List<NewPartnerLocation> locations, final Location userLocation);

  void animateCamera(final Location location);

  void onMapShown();

  void onMapHidden();

  boolean isVisible();

}
