/*
 * Screen that opens TariffsBottomSheetFragment with the matrix tariffs given at construction,
 * passed to the factory as they are.
 */
package app.travel.navigation

import androidx.fragment.app.Fragment
import app.tariffs.decor.TariffsBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.terrakok.cicerone.android.support.SupportAppScreen

class TariffsScreen(
        private val tariffs: List<AirPrice.MatrixTariff>
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return TariffsBottomSheetFragment.newInstance(tariffs)
    }
}
