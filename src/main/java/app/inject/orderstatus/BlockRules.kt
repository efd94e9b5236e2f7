/*
 * Defines two predicates over a failed request; a failure counts as blocked when either returns
 * true, and neither predicate reads the description.
 */
package app.inject.orderstatus

import android.webkit.WebViewClient

// Failures matching one of these rules are not reported to the listener
internal object BlockRules {
    private val rules: List<(String, Int, String?) -> Boolean> = listOf(
        JsFileRule, PngFileRule
    )

    fun getRules() = rules

    private object PngFileRule : (String, Int, String?) -> Boolean {
        /**
         * The suffix test ignores case: ERROR_UNKNOWN for "logo.PNG" matches, but
         * ERROR_HOST_LOOKUP for the same URL does not.
         */
        override fun invoke(url: String, errorCode: Int, description: String?) =
            errorCode == WebViewClient.ERROR_UNKNOWN && url.endsWith(".png", ignoreCase = true)
    }

    private object JsFileRule : (String, Int, String?) -> Boolean {
        override fun invoke(url: String, errorCode: Int, description: String?) =
            errorCode == WebViewClient.ERROR_HOST_LOOKUP && url.endsWith(".js", ignoreCase = true)
    }
}
