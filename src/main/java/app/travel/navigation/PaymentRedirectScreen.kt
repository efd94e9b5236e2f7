/*
 * Screen that opens FlightPaymentFragment with a page URL and a redirect URL, both handed to its
 * factory as given.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.flight.payment.FlightPaymentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PaymentRedirectScreen(
    private val url: String,
    private val redirectUrl: String
): SupportAppScreen() {

    override fun getFragment(): Fragment {
        return FlightPaymentFragment.Factory.newInstance(url, redirectUrl)
    }
}
