/*
 * Fragment that wires the flight search layout to FlightSearchViewModel. In onAttach, each
 * throttled click is routed to a view model action, and three state streams are bound back onto
 * the views: searchState fills places, dates and options, placesSelected shows the swap button,
 * and datesOptionsSelected enables search. initViews and setupListeners are empty, so all wiring
 * lives in onAttach.
 */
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

  /**
   * Resolved lazily, so provideViewModel runs on first access rather than at construction.
   */
  override val viewModel: FlightSearchViewModel by lazy { provideViewModel(FlightSearchViewModel::class.java) }

  override fun getAnalyticsEventName(): String = "Flight Search Fragment"

  override fun initViews(view: View) {}

  fun setupListeners() {}

  /**
   * requireNotNull throws if the fragment has no view yet, so this must run after the view exists;
   * a fresh binding is built on each call.
   */
  override fun onAttach(vm: FlightSearchViewModel) = with(FlightSearchBinding.bind(requireNotNull(view))) {
    departureDateView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDatePicker() }
    returnDateView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDateRangePicker() }
    departureDestinationView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openDepartureSearch() }
    arrivalDestinationView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openArrivalSearch() }
    optionsView.setThrottleClickListener { this@FlightSearchFragment.viewModel.openPassengersPicker() }
    swapPlacesButton.setThrottleClickListener { this@FlightSearchFragment.viewModel.swapPlaces() }
    searchButton.setThrottleClickListener { this@FlightSearchFragment.viewModel.onSearchClicked() }

    // Each emission overwrites all five fields, so the views always mirror one complete state.
    this@FlightSearchFragment.viewModel.searchState.bindStateFn { state ->
      departureDestinationView.place = state.departurePlace
      arrivalDestinationView.place = state.arrivalPlace
      departureDateView.date = state.flightDates.startDate
      returnDateView.date = state.flightDates.endDate
      optionsView.options = state.flightOptions
    }
    // The swap button stays hidden until the view model reports both places as selected.
    this@FlightSearchFragment.viewModel.placesSelected.bindStateFn { selected ->
      swapPlacesButton.isVisible = selected
    }
    // The search button's enabled flag follows datesOptionsSelected on every emission.
    this@FlightSearchFragment.viewModel.datesOptionsSelected.bindStateConsumer(searchButton.toEnabledConsumer())
  }

  companion object {
    /**
     * Takes no arguments, because all data comes from the view model.
     */
    fun newInstance(): FlightSearchFragment = FlightSearchFragment()
  }
}
