/*
 * Screen that opens WebViewTabFragment for the given URL, passed to its factory unchanged.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import travel.webview.WebViewTabFragment

class WebScreen(
    private val url: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return WebViewTabFragment.newInstance(url)
    }
}
