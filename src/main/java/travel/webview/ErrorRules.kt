/*
 * Rules marking load errors as ignorable by error code and URL suffix.
 */
package travel.webview

val ignorableErrorRules: List<(String, Int, String?) -> Boolean> = listOf(
    { url, errorCode, _ -> errorCode == -2 && url.endsWith(".js", true) },
    { url, errorCode, _ -> errorCode == -1 && url.endsWith(".png", true) }
)
