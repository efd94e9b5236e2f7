package game

import android.webkit.WebViewClient

// Resource errors matched here are not reported as a page failure
val filters: List<(String, Int, String?) -> Boolean> = listOf(
        { url, errorCode, _ ->
            errorCode == WebViewClient.ERROR_HOST_LOOKUP && url.endsWith(".js", ignoreCase = true)
        },
        { url, errorCode, _ ->
            errorCode == WebViewClient.ERROR_UNKNOWN && url.endsWith(".png", ignoreCase = true)
        }
)
