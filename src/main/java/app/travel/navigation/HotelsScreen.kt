/*
 * Screen for the hotels tab; opens UrlTabsFragment with the URL that TravelPageType.HOTELS
 * composes for the given user id.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.payment2.UrlTabsFragment
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HotelsScreen(
    private val userId: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return UrlTabsFragment.newInstance(TravelPageType.HOTELS.composeUrl(userId))
    }
}
