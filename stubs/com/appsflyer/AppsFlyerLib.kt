// Stand-in: AppsFlyer's attribution SDK (com.appsflyer:af-android-sdk is served, but it sends launch and
// attribution requests to AppsFlyer's servers on start; this one keeps the calls local, with no network).
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLinkListener

/** The conversion-data callback that init takes; the app passes none. */
interface AppsFlyerConversionListener

class AppsFlyerLib private constructor() {

    var devKey: String? = null
        private set

    var isStarted: Boolean = false
        private set

    var deepLinkListener: DeepLinkListener? = null
        private set

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        return this
    }

    fun start(context: Context) {
        isStarted = true
    }

    /** Keeps the listener; with no attribution service there is no deferred deep link to hand it. */
    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
