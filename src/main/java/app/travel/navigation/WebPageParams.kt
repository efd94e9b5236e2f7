package app.travel.navigation

import androidx.fragment.app.Fragment
import app.di.converter.PdfViewFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * A travel document (the PDFs under the travel site's docs) opened in the app.
 */
class WebPageParams(
        private val pageUrl: String,
        private val shouldShowShareButton: Boolean = false
): SupportAppScreen() {

    override fun getFragment(): Fragment = PdfViewFragment.newInstance(pageUrl, shouldShowShareButton)
}
