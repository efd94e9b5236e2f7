/*
 * Callback interface whose single method hands an AnalyticsData value to implementers.
 */
package app.listeners;

import analytics.AnalyticsData;

public interface ResultListener {
    void onResult(AnalyticsData data);
}
