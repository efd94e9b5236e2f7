/*
 * Bottom sheet for the flight search form. onAttach binds the inner container's views and sends
 * each click to a FlightBottomSheetViewModel action. It then binds the view model's search state
 * and its two flags back onto the views. Picker results change the state, and the state redraws
 * the form.
 */
package flightsearch

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import app.support.toEnabledConsumer
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.melrano.syrovel.R
import ui.binding.FlightSearchBinding

class FlightSearchBottomSheetFragment : BaseBottomSheetFragment<FlightBottomSheetViewModel>() {

    override fun getContentLayoutRes(): Int = R.layout.fragment_flight_search

    /**
     * Created through createViewModel on first access.
     */
    override val viewModel: FlightBottomSheetViewModel by unsafeLazy {
        createViewModel(FlightBottomSheetViewModel::class.java)
    }

    override fun onAttach(viewModel: FlightBottomSheetViewModel) {
        // requireNotNull throws if the inner container is missing, so the content layout must
        // exist before onAttach runs.
        with(FlightSearchBinding.bind(requireNotNull(getInnerContainer()))) {
            // The departure date opens the single-date picker and the return date opens the range
            // picker; both feed flightDates.
            departureDateView.setThrottleClickListener { viewModel.openDatePicker() }
            returnDateView.setThrottleClickListener { viewModel.openDateRangePicker() }

            departureDestinationView.setThrottleClickListener { viewModel.openDepartureSearch() }
            arrivalDestinationView.setThrottleClickListener { viewModel.openArrivalSearch() }
            optionsView.setThrottleClickListener { viewModel.openPassengersPicker() }

            swapPlacesButton.setThrottleClickListener { viewModel.swapPlaces() }
            searchButton.setThrottleClickListener { viewModel.onSearchClicked() }

            with(viewModel) {
                // Every state update sets all five fields, so a one-way range passes a null
                // endDate to the return date view.
                searchState.bindStateFn { searchState ->
                    departureDestinationView.place = searchState.departurePlace
                    arrivalDestinationView.place = searchState.arrivalPlace
                    departureDateView.date = searchState.flightDates.startDate
                    returnDateView.date = searchState.flightDates.endDate
                    optionsView.options = searchState.flightOptions
                }

                // The swap button is GONE, taking no space, until both places are chosen.
                placesSelected.bindStateFn { selected ->
                    swapPlacesButton.visibility = if (selected) View.VISIBLE else View.GONE
                }

                // The search button is enabled only while places, dates and options are all filled
                // in.
                datesOptionsSelected.bindStateConsumer(searchButton.toEnabledConsumer())
            }
        }
    }

    val isFullScreen: Boolean
        get() = false

    val isDraggable: Boolean
        get() = false

    override fun getTrackingName(): String = "FlightSearchBottomSheetFragment"

    override fun getTitleRes(): Int = R.string.search_new
    companion object {

        fun newInstance() = FlightSearchBottomSheetFragment()
    }
}
