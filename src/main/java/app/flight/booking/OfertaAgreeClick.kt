/*
 * Click handler that calls the view model's showOffer with the flight_booking_agree_oferta string
 * and the fragment's flight documents.
 */
package app.flight.booking

import android.view.View
import kotlin.jvm.functions.Function1
import ru.melrano.syrovel.R

internal class OfertaAgreeClick(
    private val fragment: FlightBookingFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        onClick(v)
    }

    fun onClick(v: View) {
        fragment.viewModel.showOffer(fragment.getString(R.string.flight_booking_agree_oferta), fragment.flightDocumentsOf())
    }
}
