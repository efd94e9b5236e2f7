package flightsearch

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import app.support.toEnabledConsumer
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.melrano.syrovel.R
import ui.binding.FlightSearchBinding

/**
 * Bottom-sheet form. It forwards clicks to the view model and redraws the form from searchState.
 */
class FlightSearchBottomSheetFragment : BaseBottomSheetFragment<FlightBottomSheetViewModel>() {

    override val contentLayoutRes: Int = R.layout.fragment_flight_search

    override val viewModel: FlightBottomSheetViewModel by unsafeLazy {
        provideViewModel(FlightBottomSheetViewModel::class.java)
    }

    override fun onAttach(viewModel: FlightBottomSheetViewModel) {
        // innerContainer must exist by the time onAttach runs; requireNotNull throws otherwise.
        with(FlightSearchBinding.bind(requireNotNull(innerContainer))) {
            // Departure and return dates open the same calendar sheet through different view-model
            // methods.
            flightDateViewDeparture.setThrottleClickListener { viewModel.openDatePicker() }
            flightDateViewReturn.setThrottleClickListener { viewModel.openDateRangePicker() }

            flightDestinationViewDeparture.setThrottleClickListener { viewModel.openDepartureSearch() }
            flightDestinationViewArrival.setThrottleClickListener { viewModel.openArrivalSearch() }
            flightOptionsView.setThrottleClickListener { viewModel.openPassengersPicker() }

            imageViewButtonSwapPlaces.setThrottleClickListener { viewModel.swapPlaces() }
            buttonSearch.setThrottleClickListener { viewModel.onSearchClicked() }

            with(viewModel) {
                // Every state emission rewrites all five views, so the form always mirrors the
                // latest state.
                observe(searchState.observable) { searchState ->
                    flightDestinationViewDeparture.place = searchState.departurePlace
                    flightDestinationViewArrival.place = searchState.arrivalPlace
                    flightDateViewDeparture.date = searchState.flightDates.startDate
                    flightDateViewReturn.date = searchState.flightDates.endDate
                    flightOptionsView.options = searchState.flightOptions
                }

                // GONE rather than INVISIBLE, so the layout collapses while either place is
                // missing.
                observeActionWith(placesSelected) { selected ->
                    imageViewButtonSwapPlaces.visibility = if (selected) View.VISIBLE else View.GONE
                }

                // The button's enabled flag follows datesOptionsSelected, so search stays disabled
                // until every field is set.
                observeAction(datesOptionsSelected, buttonSearch.toEnabledConsumer())
            }
        }
    }

    override val isFullScreen: Boolean
        get() = false

    override val isDraggable: Boolean
        get() = false

    override val trackingName: String = "FlightSearchBottomSheetFragment"

    override val titleRes: Int = R.string.search_new
    companion object {

        fun newInstance() = FlightSearchBottomSheetFragment()
    }
}
