/*
 * Screen that opens AddInsuranceFragment with an optional insurance, which defaults to null.
 */
package app.travel.navigation

import app.di.flight.AddInsuranceFragment
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.terrakok.cicerone.android.support.SupportAppScreen

class InsuranceScreen(
        private val insurance: Insurance? = null,
): SupportAppScreen() {

    /**
     * Returns the concrete fragment type rather than Fragment.
     */
    override fun getFragment(): AddInsuranceFragment {
        return AddInsuranceFragment.newInstance(insurance)
    }
}
