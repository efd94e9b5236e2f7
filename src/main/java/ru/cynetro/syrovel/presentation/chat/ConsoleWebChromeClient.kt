/*
 * A WebChromeClient whose console-message hook only defers to the platform default; ChatFragment
 * installs it.
 */
package ru.cynetro.syrovel.presentation.chat

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleWebChromeClient internal constructor() : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }
}
