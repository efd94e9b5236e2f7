package app.brivozo

import android.webkit.WebViewClient

/**
 * Resource error filters for WebView error handling.
 * Each filter returns true if the error should be blocked from being shown.
 */
val resourceErrorFilters: List<(String, Int, String?) -> Boolean> = listOf(
    // Host lookup errors of JavaScript files
    { url: String, errorCode: Int, _: String? ->
        errorCode == WebViewClient.ERROR_HOST_LOOKUP && url.endsWith(".js", ignoreCase = true)
    },
    // Unknown errors of PNG files
    { url: String, errorCode: Int, _: String? ->
        errorCode == WebViewClient.ERROR_UNKNOWN && url.endsWith(".png", ignoreCase = true)
    }
)
