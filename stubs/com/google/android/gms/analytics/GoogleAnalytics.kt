// Stand-in: Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served; the served
// play-services-analytics 17.0.0 holds only its services); makes Trackers for a tracker configuration resource.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor(val context: Context) {

    fun newTracker(configResId: Int) = Tracker(configResId)

    companion object {
        @Volatile
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: synchronized(this) {
                instance ?: GoogleAnalytics(context.applicationContext ?: context).also { instance = it }
            }
    }
}
