// Stand-in: AppsFlyer's deep-link types (see com/appsflyer/AppsFlyerLib.kt): only the members the app calls.
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}

class DeepLink(val deepLinkValue: String?)
