/*
 * Click handler that opens the matrix tariffs of a given AirPrice through the booking fragment's
 * view model.
 */
package app.flight.booking

import android.view.View
import kotlin.jvm.functions.Function1
import ru.cynetro.syrovel.domain.entities.AirPrice

internal class MatrixTariffsClick(
    private val price: AirPrice,
    private val fragment: FlightBookingFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        onClick(v)
    }

    fun onClick(v: View) {
        // When matrixTariffs is null the click does nothing.
        price.matrixTariffs?.let {
            fragment.viewModel.showMatrixTariffs(it)
        }
    }
}
