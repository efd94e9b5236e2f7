package app.travel.navigation

import androidx.fragment.app.Fragment
import app.payment2.UrlTabsFragment
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Same as HotelsScreen but with the cars page type; the URL depends on the user id.
 */
class CarsScreen(
    private val userId: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return UrlTabsFragment.newInstance(TravelPageType.CARS.composeUrl(userId))
    }
}
