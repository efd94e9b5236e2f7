/*
 * Screen that opens OffersBottomSheetFragment for a titled list of document pages.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import di.ecosystem.OffersBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.terrakok.cicerone.android.support.SupportAppScreen

class DocumentPagesScreen(
    private val title: String,
    private val pages: List<FlightDocuments.Document.Page>
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        // The pages are copied into an ArrayList, the concrete list type the factory takes.
        return OffersBottomSheetFragment.newInstance(title, ArrayList(pages))
    }
}
