/*
 * Picks one last-known device location across every location provider and hands it to a
 * DataVisitor. collect clears the previous result first. It returns early unless the provider is
 * enabled, both fine and coarse location permissions are granted, PermissionChecker reports no
 * restriction and a LocationManager exists. report then passes the stored location and its
 * provider name to visitLocation, so report sends something only after a collect that found a
 * location.
 */
package com.my.tracker.obfuscated;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider implements Collector {

    Location location;
    String provider;
    /**
     * Volatile so a value set by setEnabled on another thread is seen by the next collect.
     */
    private volatile boolean enabled = true;

    LocationProvider() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void init(Context context) {
        // nothing here
    }

    @SuppressLint("MissingPermission")
    public void collect(Context context) {
        // Clearing before any check means every early return leaves report with nothing to send,
        // rather than a stale location.
        this.location = null;
        this.provider = null;

        if (!enabled) {
            return;
        }

        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context) || !PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
            // skip if not granted
            return;
        }

        if (PermissionChecker.isRestricted()) {
            return;
        }

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location bestLastLocation = null;
        String bestLocationProvider = null;

        long lastUpdateTime = 0;
        float minimalAccuracy = Float.MAX_VALUE;

        // pick the newest and most accurate last known location over all providers
        for (String provider : locationManager.getAllProviders()) {
            try {
                final Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                if (lastKnownLocation != null) {
                    final float accuracy = lastKnownLocation.getAccuracy();
                    final long time = lastKnownLocation.getTime();
                    // The first non-null location always wins; a later one replaces it only if it
                    // is both more accurate (smaller value) and newer. Example: provider A gives
                    // accuracy 20 at time 1000, then B gives accuracy 10 at time 900; B is not
                    // newer, so A stays.
                    if (bestLastLocation == null || (accuracy < minimalAccuracy && time > lastUpdateTime)) {
                        lastUpdateTime = time;
                        minimalAccuracy = accuracy;
                        bestLastLocation = lastKnownLocation;
                        bestLocationProvider = provider;
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException from one provider is logged and the loop moves on to the
                // remaining providers.
                Logger.log("Permission " +
                        Manifest.permission.ACCESS_COARSE_LOCATION + " or " +
                        Manifest.permission.ACCESS_FINE_LOCATION + " check was positive, but still got security exception on the location provider");
            }
        }

        if (bestLastLocation != null) {
            this.location = bestLastLocation;
            this.provider = bestLocationProvider;
        }
    }

    public void report(DataVisitor data) {
        // A local copy makes the null check and the visit use the same reference, even if collect
        // runs at the same time.
        final Location location = this.location;
        if (location != null) {
            data.visitLocation(location, provider);
        }
    }

}
