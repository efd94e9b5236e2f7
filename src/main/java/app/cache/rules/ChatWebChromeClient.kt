/*
 * Chrome client for the chat WebView, where console messages get WebChromeClient's default
 * handling.
 */
package app.cache.rules

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ChatWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }
}
