package flightsearch

import android.view.View
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.support.toEnabledConsumer
import app.ui.helpers.setThrottleClickListener
import ru.melrano.syrovel.R
import ui.binding.FlightSearchBinding

class FlightSearchFragment : BaseVmFragment<FlightSearchViewModel>() {

  override fun getLayoutId(): Int = R.layout.fragment_flight_search

  override val viewModel: FlightSearchViewModel by lazy { provideViewModel(FlightSearchViewModel::class.java) }

  override fun getAnalyticsEventName(): String = "Flight Search Fragment"

  override fun setupViews(view: View) {}

  override fun setupListeners() {}

  /**
   * The binding is built from the fragment's view, so this throws if called before the view exists
   * or after it is destroyed.
   */
  override fun onAttach(vm: FlightSearchViewModel) = with(FlightSearchBinding.bind(requireNotNull(view))) {
    flightDateViewDeparture.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDatePicker() }
    flightDateViewReturn.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDateRangePicker() }
    flightDestinationViewDeparture.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDepartureSearch() }
    flightDestinationViewArrival.setThrottleClickListener { this@FlightSearchFragment.viewModel.openArrivalSearch() }
    flightOptionsView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openPassengersPicker() }
    imageViewButtonSwapPlaces.setThrottleClickListener { this@FlightSearchFragment.viewModel.swapPlaces() }
    buttonSearch.setThrottleClickListener { this@FlightSearchFragment.viewModel.onSearchClicked() }

    // Each emitted state redraws both places, both dates and the passenger options together, so a
    // partial update still refreshes every field.
    this@FlightSearchFragment.viewModel.searchState.observable.bindObservable { state ->
      flightDestinationViewDeparture.place = state.departurePlace
      flightDestinationViewArrival.place = state.arrivalPlace
      flightDateViewDeparture.date = state.flightDates.startDate
      flightDateViewReturn.date = state.flightDates.endDate
      flightOptionsView.options = state.flightOptions
    }
    // The swap button is visible while placesSelected emits true and hidden otherwise.
    this@FlightSearchFragment.viewModel.placesSelected.bind { selected ->
      imageViewButtonSwapPlaces.isVisible = selected
    }
    // The search button's enabled flag follows each value of datesOptionsSelected.
    this@FlightSearchFragment.viewModel.datesOptionsSelected.bindRelay(buttonSearch.toEnabledConsumer())
  }

  companion object {
    fun newInstance(): FlightSearchFragment = FlightSearchFragment()
  }
}
