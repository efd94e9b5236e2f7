/*
 * Runs a bottom sheet where the user types a place name and picks a city or airport for a flight.
 * Typed text goes to FlightWhereViewModel through onSearchTextChanged. The model's citySearch
 * data, state and error streams then drive the result list, loading bar, no-results layout and
 * error view, and picking a row pushes a Place into vm.placeSelected. The direction and calendar
 * target come from the bundle written by newInstance and are handed to the model on each onShow,
 * after prepare(). Two watchers sit on the same text field: one feeds the model and adapter, the
 * other toggles the cancel button.
 */
package app.travel

import app.flight.adapters.FlightCityAdapter
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.CalendarScreen
import contexts.argument
import contexts.withArgs
import kotlinx.android.synthetic.main.fragment_flight_where.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.cynetro.syrovel.domain.entities.travel.flight.Direction
import ru.cynetro.syrovel.domain.entities.travel.flight.Place
import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment
import app.support.hideKeyboard

class FlightWhereFragment : BaseBottomSheetFragment<FlightWhereViewModel>() {

    /**
     * Assigned in initViews and read by the text watcher, so a text change before initViews would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var citiesAdapter: FlightCityAdapter

    override val viewModel by lazy { createViewModel(FlightWhereViewModel::class.java) }
    override fun getContentLayoutRes() = R.layout.fragment_flight_where

    override fun getTrackingName(): String = "Flight Where"
    override fun getTitleRes(): Int = R.string.flight_choose_title

    /**
     * Read from the bundle under the keys newInstance writes; renaming one side alone breaks the
     * lookup.
     */
    private val direction by argument<Direction>("DIRECTION_KEY")
    private val flightSearchTarget by argument<CalendarScreen>("TARGET")

    private var isEnabled = true
    override fun isFullHeight(): Boolean {
        return isEnabled
    }

    val vm: FlightWhereViewModel
        get() = viewModel

    override fun onStop() {
        super.onStop()
        hideKeyboard(editTextFlightCity)
    }

    /**
     * Wires the views and subscribes to the model's streams. The error stream only shows
     * viewError, while stateListener later decides which of list, spinner and error is visible.
     */
    override fun onAttach(vm: FlightWhereViewModel) {
        vm.let { viewModel ->
            setupCancelButton()
            setupSearchTextWatcher(viewModel)
            setupSearchWatcher()
            viewModel.citySearch.getData().bindStateConsumer(cityListener)
            viewModel.citySearch.error.bindObservableFn { viewError.isVisible = true }
            viewModel.citySearch.state.bindStateConsumer(stateListener)
            vm.showCancelButtonEvent.bindObservableFn { showCancelButton() }
            // view is null once the fragment's view is gone, and the event is then ignored.
            vm.hideKeyboardEvent.bindObservableFn { view?.let { hideKeyboard(it) } }
        }
    }

    override fun onShow(vm: FlightWhereViewModel) {
        super.onShow(vm)
        vm.let {
            // Runs on every show, so direction and target are sent again each time the sheet
            // appears.
            it.prepare()
            it.updateDirection(direction)
            it.updateFlightSearchTarget(flightSearchTarget)
        }
    }
    private val cityListener = Consumer<SearchCity> { updateCities(it) }

    private val stateListener = Consumer<BaseViewModel.LoadState> { updateLoadingState(it) }
    private fun setupCancelButton() {
        flightBtnCancel.setOnClickListener {
            onCancelClicked(it)
        }
    }
    /**
     * Clearing the text fires both watchers, so the model also gets an empty query and the adapter
     * collapses, not only the button hides.
     */
    private fun onCancelClicked(view: View?) {
        editTextFlightCity.text.clear()
        hideKeyboard(editTextFlightCity)
        hideCancelButton()
    }
    private fun setupSearchTextWatcher(viewModel: FlightWhereViewModel) {
        editTextFlightCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Expanded whenever any text is present: typing "Ro" sets true, and clearing back
                // to "" sets false.
                citiesAdapter.expanded = !s.isNullOrEmpty()
                viewModel.onSearchTextChanged(s.toString())
            }
        })
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // City rows are wrapped as Place.CityPlace and airport rows as Place.AirportPlace before
        // being passed to vm.placeSelected.
        citiesAdapter = FlightCityAdapter(
            { it  -> vm.placeSelected.accept(Place.CityPlace(it)) },
            { it  -> vm.placeSelected.accept(Place.AirportPlace(it)) })
        recyclerViewCities.layoutManager =
            LinearLayoutManager(recyclerViewCities.context)
        recyclerViewCities.adapter = citiesAdapter
    }

    companion object {
        /**
         * Both values are stored as Serializable under the keys the argument delegates read.
         */
        fun newInstance(direction: Direction,flightSearchTarget: CalendarScreen): FlightWhereFragment {
            return FlightWhereFragment().withArgs {
                putSerializable("DIRECTION_KEY",direction)
                putSerializable("TARGET",flightSearchTarget)
            }
        }
    }
    private fun setupSearchWatcher() {
        editTextFlightCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the cancel button and any other text shows it, e.g. typing "A"
                // shows it and deleting that character hides it again.
                if (charSequence.toString().isEmpty()) {
                    hideCancelButton()
                } else {
                    showCancelButton()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun updateCities(city: SearchCity) {
        // The no-results layout follows an empty cities list, and the adapter still receives the
        // empty result.
        cities_no_result_layout.isVisible = city.cities.isEmpty()
        citiesAdapter.setSearchResults(city)
    }

    private fun updateLoadingState(state: BaseViewModel.LoadState?) {
        // LOADING and SUCCESS are handled explicitly; any other state, null included, shows the
        // error view and hides the list and spinner. The no-results layout is left to
        // updateCities.
        when (state) {
            LoadState.LOADING -> {
                loadingBar.isVisible = true
                recyclerViewCities.isVisible = false
                viewError.isVisible = false
            }

            LoadState.SUCCESS -> {
                loadingBar.isVisible = false
                viewError.isVisible = false
                recyclerViewCities.isVisible = true
            }

            else -> {
                viewError.isVisible = true
                loadingBar.isVisible = false
                recyclerViewCities.isVisible = false
            }
        }
    }

    private fun hideCancelButton() {
        flightBtnCancel.isVisible = false
    }
    private fun showCancelButton() {
        flightBtnCancel.isVisible = true
    }
}
