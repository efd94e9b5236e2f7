package app.flight.booking

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics3.BaseVmFragment
import contexts.withArgs
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.melrano.syrovel.R

/**
 * The booking step after a flight is chosen. Only its host is here: the chosen price, rules and
 * documents go into FenbeNixViewModel; the passenger form of this screen is not part of the code.
 */
class FlightBookingFragment : BaseVmFragment<FenbeNixViewModel>() {

    override val viewModel: FenbeNixViewModel by lazy { provideViewModel(FenbeNixViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_flight_booking

    override fun getAnalyticsEventName(): String = "Flight Booking"

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { viewModel.openFlightInfo() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onShow(vm: FenbeNixViewModel) {
        super.onShow(vm)
        val args = requireArguments()
        vm.initPassengers(
            args.getSerializable(AIR_PRICE) as AirPrice,
            args.getSerializable(DORMETOR) as List<DormeTor>,
            args.getSerializable(DOCUMENTS) as FlightDocuments
        )
    }

    /** Named as FlightBookingScreen calls it. */
    companion object factory {
        private const val AIR_PRICE = "AIR_PRICE"
        private const val DORMETOR = "DORMETOR"
        private const val COUNTRIES = "COUNTRIES"
        private const val DOCUMENTS = "DOCUMENTS"

        fun newInstance(
            airPrice: AirPrice,
            dormeTor: ArrayList<DormeTor>,
            countries: ArrayList<Country>,
            documents: FlightDocuments
        ): FlightBookingFragment = FlightBookingFragment().withArgs {
            putSerializable(AIR_PRICE, airPrice)
            putSerializable(DORMETOR, dormeTor)
            putSerializable(COUNTRIES, countries)
            putSerializable(DOCUMENTS, documents)
        }
    }
}
