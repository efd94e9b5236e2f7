/*
 * Lists predicates on a failed request's URL, error code and description; a load error matching
 * any one is treated as ignorable.
 */
package app.home

import android.webkit.WebViewClient

object ErrorRules {
    val rules: List<(String, Int, String?) -> Boolean> = listOf(
        { url, errorCode, _ -> errorCode == WebViewClient.ERROR_HOST_LOOKUP && url.endsWith(".js", ignoreCase = true) },
        { url, errorCode, _ -> errorCode == WebViewClient.ERROR_UNKNOWN && url.endsWith(".png", ignoreCase = true) }
    )
}
