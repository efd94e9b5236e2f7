// Stand-in: Google Analytics' Tracker (play-services-analytics-impl is not served); keeps the configuration
// resource it was made from.
package com.google.android.gms.analytics

class Tracker internal constructor(val configResId: Int)
