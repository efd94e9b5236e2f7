/*
 * Shows a flight's route in a dialog: each leg of the flight's first price gets a header with
 * cities, date, passenger count and cabin class, followed by a segment card. The Flight and
 * FlightInfo come from the arguments written by newInstance and are handed to the presenter in
 * onShow. onAttach connects the presenter's streams to the screen: navigation, error dialogs, the
 * loading overlay and the buy button's price label. It reads the binding that initViews assigns,
 * so initViews must run before onAttach.
 */
package flightbooking

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.dateformat.DateFormatters
import app.di.screens.BaseDialogFragment
import app.support.HeaderFormatter
import app.support.formatWithSpaces
import contexts.ArgumentDelegate
import contexts.withArgs
import flight.order.ui.SegmentCardView.SegmentCardFactory
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.melrano.syrovel.R
import ui.binding.FlightLoadingBinding
import ui.binding.ProductDetailBinding
import ui.binding.SubtitleTitleBinding
import java.time.LocalDate
import java.util.Locale
import kotlin.reflect.KProperty
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class FlightDetailFragment :
    BaseDialogFragment<FlightBookingPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_flight_detail
    override fun getAnalyticsEventName(): String = "Flight Detail"

    override val viewModel: FlightBookingPresenter by unsafeLazy {
        provideViewModel(FlightBookingPresenter::class.java)
    }

    // Reads the value stored under the key by newInstance; fails if it is missing or of another type.
    private val flightDetail: Flight by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "FLIGHT_DETAIL"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Flight) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Flight
    }
    /**
     * Same lookup as flightDetail, under the "FLIGHT" key that newInstance writes.
     */
    private val flightInfo: FlightInfo by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "FLIGHT"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is FlightInfo) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as FlightInfo
    }

    /**
     * Assigned in initViews and read again in onAttach; reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentFlightDetailBinding: ProductDetailBinding

    override fun initViews(view: View) {
        fragmentFlightDetailBinding = ProductDetailBinding.bind(view)
        val binding = fragmentFlightDetailBinding

        // Only the first price's route is shown. With no prices the method returns here, so the
        // content gets no headers or cards.
        val firstPrice = flightDetail.prices.firstOrNull() ?: return
        for (i in firstPrice.route.legs.indices) {
            val leg = firstPrice.route.legs[i]
            // Cities are found by matching airport abbreviations to the leg's first origin and
            // last destination. For segments A→B and B→C, the header reads A's city to C's city. A
            // null airports list or no match gives null, which makes requireNotNull in
            // addRouteHeader throw.
            val departureCity = flightDetail.airports?.firstOrNull { airport -> airport.airportAbbreviation == leg.segments.first().origin }?.cityName
            val arrivalCity = flightDetail.airports?.firstOrNull { airport -> airport.airportAbbreviation == leg.segments.last().destination }?.cityName
            // The header is added before the card, so the content alternates header and card, leg
            // by leg.
            addRouteHeader(departureCity, arrivalCity, leg.segments.first().departureDateTime.toLocalDate(), flightInfo, binding.scrollableContent)
            addLegCard(binding.scrollableContent, flightDetail, i)
        }
    }

    /**
     * leg is an index into the legs of the first price's route, as iterated in initViews.
     */
    private fun addLegCard(layout: LinearLayout, flight: Flight, leg: Int) {
        val flightCard = SegmentCardFactory.buildFlightCard(requireContext(), flight, leg)
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        val margin = resources.getDimensionPixelSize(R.dimen.margin_medium_small)
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.margin_medium)
        val marginVertical = resources.getDimensionPixelSize(R.dimen.margin_medium_large)
        // Only the last leg gets the larger bottom margin. With 3 legs, index 2 gets
        // margin_giant_xxxx and indices 0 and 1 get margin_medium_small.
        val marginBottom = if (leg == flightDetail.prices.first().route.legs.size - 1) {
            resources.getDimensionPixelSize(R.dimen.margin_giant_xxxx)
        } else {
            margin
        }
        layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginBottom)
        layout.addView(flightCard, layoutParams)
    }

    private fun addRouteHeader(
        departureCity: String?,
        destinationCity: String?,
        localDate: LocalDate,
        flightInfo: FlightInfo,
        layout: LinearLayout
    ) {
        // Inflating with attachToRoot false keeps the layout's params, and the next line adds the
        // header explicitly in order.
        val header =
            LayoutInflater.from(context).inflate(R.layout.item_flight_detail_header, layout, false)
        layout.addView(header)
        val headerBinding = SubtitleTitleBinding.bind(header)

        headerBinding.run {
            // Throws IllegalArgumentException if either city could not be resolved from the
            // airports list.
            titleText.text = root.resources.getString(
                R.string.placeholder_departure_destination,
                requireNotNull(departureCity),
                requireNotNull(destinationCity)
            )

            // passengers and cabinClass must both be set in FlightInfo, or requireNotNull throws.
            subtitleText.text = buildHeaderSubtitle(
                resources = root.resources,
                localDate = localDate,
                passengers = requireNotNull(flightInfo.passengers),
                cabinClass = requireNotNull(flightInfo.cabinClass)
            )
        }
    }

    private fun buildHeaderSubtitle(
        resources: Resources,
        localDate: LocalDate,
        passengers: FlightInfo.Passengers,
        cabinClass: String
    ): String {
        val sb = StringBuilder()
        // All passenger kinds count equally. For example, 2 adults, 1 child and 1 infant give 4.
        val passengersCount = passengers.adult + passengers.child + passengers.infant
        sb.append(localDate.format(DateFormatters.dayMonthFormatter))
        HeaderFormatter.appendPassengers(sb, resources, passengersCount)
        HeaderFormatter.appendCabinClass(sb, resources, cabinClass)
        // The whole subtitle is lowercased with the device's default locale, including the
        // formatted date and the text that HeaderFormatter appends.
        return sb.toString().toLowerCase(Locale.getDefault())
    }

    override fun onAttach(vm: FlightBookingPresenter) {
        vm.navigationEvent.bindObservable(refreshConsumer())
        subscribeTarget(
            source = vm.errorState.observable,
            target = {
                if (it != null) showDialog(it)
            }
        )
        // loadingStateObserver is a field initialised at construction, so it already exists when
        // this binding happens.
        vm.bookingDataState.state.bindStateConsumer(loadingStateObserver)

        val binding = fragmentFlightDetailBinding
        binding.toolbar.navigationClicks().bindTrigger(viewModel.bookClicked)
        subscribeTarget(
            viewModel.totalPrice.observable,
            {
                // The label is rebuilt on each total emitted, using the space-grouped price.
                binding.buyButton.text = resources.getString(R.string.buy_for, it.formatWithSpaces())
            }
        )
        binding.buyButton.clicks().bindTrigger(viewModel.continueClicked)
    }

    override fun onShow(viewModel: FlightBookingPresenter) {
        super.onShow(viewModel)
        // Runs on every onShow, so the presenter receives the argument data again each time.
        viewModel.setFlightData(flightDetail, flightInfo)
    }

    private val loadingStateObserver =
        Consumer<BaseViewModel.LoadState> { state ->
            applyLoadingState(state)
        }

    private fun applyLoadingState(state: BaseViewModel.LoadState) {
        // Binds the loading views inside R.id.container on each call. requireView throws if the
        // fragment has no view.
        val binding = FlightLoadingBinding.bind(requireView().findViewById<ViewGroup>(R.id.container))
        // Any state other than INITIAL, SUCCESS or FAILURE counts as loading and shows the overlay
        // and progress indicator.
        val isLoading =
            (state != BaseViewModel.LoadState.INITIAL
                && state != BaseViewModel.LoadState.SUCCESS
                && state != BaseViewModel.LoadState.FAILURE)

        binding.flightLoadingView.isVisible = isLoading
        binding.flightLoadingProgress.isVisible = isLoading

        // On failure the overlay is already hidden by the lines above. The presenter is told the
        // price is unavailable, and its polling subscription is disposed if one exists.
        if (state == BaseViewModel.LoadState.FAILURE) {
            viewModel.showPriceUnavailable()
            viewModel.pollingDisposable?.dispose()
        }
    }

    /**
     * Returning true consumes the back press, and the presenter handles navigation instead.
     */
    override fun handleBackPress(): Boolean {
        viewModel.navigateBack()
        return true
    }

    companion object {
        /**
         * The keys must match the ones read by the flightInfo and flightDetail delegates; both
         * values are stored as Serializable.
         */
        fun newInstance(flightInfo: FlightInfo, flightDetail: Flight): FlightDetailFragment =
            FlightDetailFragment().withArgs {
                putSerializable("FLIGHT", flightInfo)
                putSerializable("FLIGHT_DETAIL", flightDetail)
            }
    }
}
