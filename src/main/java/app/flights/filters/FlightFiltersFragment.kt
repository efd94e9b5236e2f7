/*
 * Lets the user edit the filter and sort settings of a flight result list, through a view model
 * that is shared with the parent fragment. initViews binds every layout section and installs the
 * listeners. onAttach then sets the transfer-duration slider range from the flight's prices and
 * subscribes to the result count. Each count update, and the end of onAttach, calls updateUi,
 * which copies the view model's filterSortModel back into the checkboxes, chips, slider and lists.
 * Most user changes rebuild a FilterAndSortModel with buildFilters and pass it to
 * applyFilterSortModel at once. onAttach uses the bindings and adapters that initViews creates, so
 * initViews has to run first.
 */
package app.flights.filters

import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.view.forEach
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.RangeSlider
import app.analytics3.BaseVmFragment
import app.analytics3.ViewModelFactorySupplier
import app.analytics3.ViewModelStoreSupplier
import app.flight.adapters.AirlinesFilterAdapter
import app.flight.adapters.AirportsFiltersAdapter
import app.support.formatWithSpaces
import flight.results.FlightListViewModel
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.Flight
import ru.melrano.syrovel.R
import ui.binding.AirlinesBinding
import ui.binding.AirportsListBinding
import ui.binding.FilterBinding
import ui.binding.FilterSheetBinding
import ui.binding.FlightTimeBinding
import ui.binding.SortingBinding
import ui.binding.TransferDurationBinding
import ui.binding.TransferOptionsBinding

class FlightFiltersFragment : BaseVmFragment<FlightListViewModel>() {

    /**
     * All seven bindings are lateinit and are bound to the same root view in bindViews, so each
     * one looks up its section's views inside this one fragment layout.
     */
    private lateinit var fragmentBinding: FilterBinding
    private lateinit var sortingBinding: SortingBinding
    private lateinit var transferBinding: TransferOptionsBinding
    private lateinit var timeBinding: FlightTimeBinding
    private lateinit var airlinesBinding: AirlinesBinding
    private lateinit var durationBinding: TransferDurationBinding
    private lateinit var airportBinding: AirportsListBinding

    /**
     * Created in setupRecyclerViews. Each adapter's callback rebuilds the filters and applies
     * them, so a tap in either list takes effect immediately.
     */
    private lateinit var airlinesFiltersAdapter: AirlinesFilterAdapter
    private lateinit var airportsFiltersAdapter: AirportsFiltersAdapter

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_flight_filters

    // the view model is shared with the parent fragment
    override val viewModel: FlightListViewModel by createViewModelLazy(
        FlightListViewModel::class,
        ViewModelStoreSupplier { requireParentFragment() },
        ViewModelFactorySupplier(this)
    )

    override fun getAnalyticsEventName(): String = "Flight Filters"

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViews(view: View) {
        fragmentBinding = FilterBinding.bind(view)
        sortingBinding = SortingBinding.bind(view)
        transferBinding = TransferOptionsBinding.bind(view)
        timeBinding = FlightTimeBinding.bind(view)
        airlinesBinding = AirlinesBinding.bind(view)
        durationBinding = TransferDurationBinding.bind(view)
        airportBinding = AirportsListBinding.bind(view)
    }

    override fun initViews(view: View) {
        bindViews(view)

        // setup top toolbar
        with(fragmentBinding.toolbar) {
            inflateMenu(R.menu.flight_filters)
            // Back navigation only pops the fragment. Checkbox, list and slider changes were
            // already applied when they happened, but a new sort choice is sent only with the next
            // apply.
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            setupToolbar(this)
        }

        setupRecyclerViews()

        // setup submit button
        fragmentBinding.filterSubmitButton.setOnClickListener {
            // Sends the complete current state (including the sort choice) before closing, so the
            // parent list reflects everything selected here.
            viewModel.applyFilterSortModel(buildFilters())
            parentFragmentManager.popBackStack()
        }

        with(durationBinding.transferDurationSlider) {
            addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {

                }

                // Applying only when the finger lifts avoids a rebuild for every slider step
                // during a drag. The labels still follow the thumbs live through
                // onDurationChanged.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    viewModel.applyFilterSortModel(buildFilters())
                }
            })

            addOnChangeListener(RangeSlider.OnChangeListener(::onDurationChanged))
        }

        with(sortingBinding.sortingGroup) {
            // A sort button click only raises pendingReload. getSelectedSortOrder reports
            // UNDEFINED until this flag is true, so the radio selection counts only after the user
            // has touched a sort button.
            forEach { child ->
                child.setOnClickListener { viewModel.pendingReload = true }
            }
        }

    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    /**
     * Reset clears both time chip groups (toggle = true) before asking the view model to reset. It
     * returns true so the menu click counts as handled; other items return false.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                updateChipGroup(timeBinding.forwardTime.chipGroup, true)
                updateChipGroup(timeBinding.backwardTime.chipGroup, true)
                viewModel.resetFilters()
                true
            }
            else -> false
        }
    }

    private fun setupRecyclerViews() {
        airlinesFiltersAdapter = AirlinesFilterAdapter {
            viewModel.applyFilterSortModel(
                buildFilters()
            )
        }
        airlinesBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = airlinesFiltersAdapter
        }

        airportsFiltersAdapter = AirportsFiltersAdapter {
                viewModel.applyFilterSortModel(buildFilters())
        }
        airportBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = airportsFiltersAdapter
        }
    }

    /**
     * Combines the slider range, the adapter's checked airlines and the sort choice with the
     * transfer, time and airport lists taken from the current model. Listeners flip the checked
     * flags on those same list objects in place, so the flags come back here. A null model yields
     * empty lists.
     */
    private fun buildFilters(): FilterAndSortModel {

        // Slider values are seconds stored as floats. Index 1 is the upper thumb and index 0 the
        // lower, and toLong drops any fraction.
        val maxTransferDuration = durationBinding.transferDurationSlider.values[RANGE_SLIDER_MAX_INDEX].toLong()
        val minTransferDuration = durationBinding.transferDurationSlider.values[RANGE_SLIDER_MIN_INDEX].toLong()
        val checkedAirlines = airlinesFiltersAdapter.getCheckedAirlines().toList()
        val sortOrder  = getSelectedSortOrder()
        val transferFilters = viewModel.filterSortModel?.transferFilters ?: emptyList()
        val legTimeFilters = viewModel.filterSortModel?.legTimeFilters ?: emptyList()
        val legAirportsFilters = viewModel.filterSortModel?.legAirportsFilters ?: emptyList()

        return FilterAndSortModel(
            maxTransferDuration,
            minTransferDuration,
            checkedAirlines,
            sortOrder,
            transferFilters,
            legTimeFilters,
            legAirportsFilters
        )
    }

    /**
     * Picks the price whose first travel-time leg is smallest and returns that leg. Null leg lists
     * are keyed as -1, so with legs [3600], null and [7200] the null entry wins and the result is
     * -1. An empty price list also gives -1.
     */
    private fun minTravelTimeLegs(prices: List<Flight.Price>): Int {
        return prices.minByOrNull { it.travelTimeLegs?.first() ?: -1 }
            ?.travelTimeLegs?.first() ?: -1
    }

    /**
     * Mirror of minTravelTimeLegs. For legs [3600] and [7200] it returns 7200, and for an empty
     * price list it returns -1.
     */
    private fun maxTravelTimeLegs(prices: List<Flight.Price>): Int {
        return prices.maxByOrNull { it.travelTimeLegs?.first() ?: -1 }
            ?.travelTimeLegs?.first() ?: -1
    }

    /**
     * UNDEFINED has no button of its own and is shown as the cost option.
     */
    private fun sortOrderToRadioId(sort: SortType) = when (sort) {
        SortType.UNDEFINED, SortType.PRICE -> R.id.by_cost_radio_button
        SortType.DURATION -> R.id.by_duration_radio_button
    }

    /**
     * While pendingReload is false the radio group is ignored and UNDEFINED is returned. An
     * unknown checked id also maps to UNDEFINED.
     */
    private fun getSelectedSortOrder(): SortType {
       return if (viewModel.pendingReload)
          when (sortingBinding.sortingGroup.checkedRadioButtonId) {
              R.id.by_cost_radio_button     -> SortType.PRICE
              R.id.by_duration_radio_button -> SortType.DURATION
              else                          -> SortType.UNDEFINED
          }
       else SortType.UNDEFINED

    }

    // duration is given in seconds
    private fun formatDuration(seconds: Long): String {
        // Example: 5400 s becomes 5,400,000 ms, which gives 1 hour. The minutes are 90 total minus
        // 60, so 30.
        val millis = seconds * 1000
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millis)
            )
        return resources.getString(R.string.placeholder_hours_minutes, hours, minutes)
    }

    /**
     * Both labels are reformatted from the slider's current values on every change, both user
     * drags and values set by setDurationValues.
     */
    private fun onDurationChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {
        slider.run {
            durationBinding.minTransferDuration.text = formatDuration(values[RANGE_SLIDER_MIN_INDEX].toLong())
            durationBinding.maxTransferDuration.text = formatDuration(values[RANGE_SLIDER_MAX_INDEX].toLong())
        }

    }

    private fun updateUi() {
        // Without a model the controls keep their current state.
        val filters = viewModel.filterSortModel ?: return
        setSortOrder(filters.sortType)
        bindTransferFilters(filters.transferFilters)
        bindTimeFilters(filters.legTimeFilters)
        setAirlines(filters.checkedAirlines)
        setDurationValues(filters.minDuration, filters.maxDuration)
        setAirports(filters.legAirportsFilters)
    }

    private fun setAirports(legAirportsFilters: List<LegAirportFilters>) {
        airportsFiltersAdapter.setLegAirportsFilters(legAirportsFilters)
    }

    private fun setAirlines(checkedAirlines: List<Int>) {
        airlinesFiltersAdapter.setCheckedAirlines(checkedAirlines)
    }

    private fun setSortOrder(sort: SortType) {
        sortingBinding.sortingGroup.check(sortOrderToRadioId(sort))
    }

    /**
     * Index 0 is the outbound leg and index 1 the return leg. getOrNull means a one-element list
     * hides the return section, as bindTimeFilter does for null.
     */
    private fun bindTimeFilters(filters: List<LegTimeFilter>) {
        // bind forward and backward legs
        for (i in 0..1){
            val bindingView = when (i) {
                0 -> timeBinding.forwardTime
                1 -> timeBinding.backwardTime
                else -> null
            }
            bindingView?.let { bindTimeFilter(filters.getOrNull(i), it) }
        }

        // Update chip groups
        updateChipGroup(timeBinding.forwardTime.chipGroup)
        // When no chip is checked, this checks the departure chip, so a visible leg shows
        // departure time rows by default.
        updateChipGroup(timeBinding.backwardTime.chipGroup)
    }

    /**
     * A null filter hides the whole leg section and leaves its previous chip listener in place.
     */
    private fun bindTimeFilter(filter: LegTimeFilter?, layout: FilterSheetBinding) {
        if(filter == null) {
            layout.rootLayout.visibility = View.GONE
            return
        }

        layout.rootLayout.visibility = View.VISIBLE

        layout.routeText.text = resources.getString(
                R.string.flight_order_time_filter_title,
                filter.arrivalCity,
                filter.departureCity,
                filter.date
            )

        // Switching chips redraws the four price rows from this leg's arrival or departure array.
        // The listener is replaced on every bind, so it always points at the latest filter object.
        layout.chipGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.arrival_chip -> {
                    bindPriceFilters(filter.arrivalTimeFilters, layout)
                }
                R.id.departure_chip -> {
                    bindPriceFilters(filter.departureTimeFilters, layout)
                }
            }
        }
    }

    /**
     * Slots 0 to 3 map to the night, morning, day and evening rows. An array longer than four
     * leaves the lateinit locals unassigned, and the first access throws
     * UninitializedPropertyAccessException.
     */
    private fun bindPriceFilters(filters: Array<DefaultFilter?>, layout: FilterSheetBinding) {
        filters.forEachIndexed { index, filter ->
            lateinit var checkBox: CheckBox
            lateinit var priceView: TextView
            lateinit var group: ConstraintHelper
            lateinit var timeTextView: TextView

            when (index) {
                0 -> {
                    checkBox = layout.nightCheckBox
                    priceView = layout.priceNight
                    group = layout.nightFilterGroup
                    timeTextView = layout.nightTimeText
                }
                1 -> {
                    checkBox = layout.morningCheckBox
                    priceView = layout.priceMorning
                    group = layout.morningFilterGroup
                    timeTextView = layout.morningTimeText
                }
                2 -> {
                    checkBox = layout.dayCheckBox
                    priceView = layout.priceDay
                    group = layout.dayFilterGroup
                    timeTextView = layout.dayTimeText
                }
                3 -> {
                    checkBox = layout.eveningCheckBox
                    priceView = layout.priceEvening
                    group = layout.eveningFilterGroup
                    timeTextView = layout.eveningTimeText
                }
            }

            // A null slot means nothing is available in that period. The row is shown unchecked,
            // disabled, without a price and with grey text.
            if (filter == null) {
                checkBox.isChecked = false
                checkBox.isEnabled = false
                priceView.text = ""
                timeTextView.setTextColor(resources.getColor(R.color.black_48))
            } else {
                checkBox.isEnabled = true
                priceView.visibility = View.VISIBLE
                checkBox.isChecked = filter.checked
                priceView.text = resources.getString(
                    R.string.placeholder_price_starts_at,
                    filter.minPrice.formatWithSpaces()
                )

                // The isPressed guard means only a touch on the checkbox itself updates the filter
                // and applies it. Setting isChecked during binding does not reapply.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (checkBox.isPressed) {
                        filter.checked = isChecked
                        viewModel.applyFilterSortModel(buildFilters())
                    }
                }

                // Tapping any view referenced by the row's constraint group toggles the checkbox.
                // The checkbox is not pressed then, so this branch records and applies the change,
                // and the checkbox's own listener skips it. Each tap path therefore applies
                // exactly once.
                group.referencedIds.forEach { id ->
                    layout.root.findViewById<View>(id).setOnClickListener {
                        checkBox.isChecked = !checkBox.isChecked
                        if (!checkBox.isPressed) {
                            filter.checked = checkBox.isChecked
                            viewModel.applyFilterSortModel(buildFilters())
                        }
                    }
                }

                timeTextView.setTextColor(resources.getColor(R.color.black))
            }

        }

    }

    /**
     * Every TransferFilterType gets a row. A type missing from the list is bound with a
     * placeholder TransferFilter and isAvailable = false, which disables its checkbox.
     */
    private fun bindTransferFilters(transferFilters: List<TransferFilter>) {
        TransferFilterType.values().forEach { filterType ->
            val filter = transferFilters
                    .firstOrNull { it.filterType == filterType }

            bindTransferFilter(
                filter ?: TransferFilter(
                    DefaultFilter(),
                    filterType
                ),
                filter != null
            )
        }
    }

    /**
     * The exhaustive when assigns both vals for every filter type, so adding a type requires a new
     * branch here.
     */
    private fun bindTransferFilter(filter: TransferFilter, isAvailable: Boolean) {
        val checkBox: CheckBox
        val priceText: TextView

        when (filter.filterType) {
            TransferFilterType.NO_TRANSFERS -> {
                checkBox    = transferBinding.noTransfersCheckBox
                priceText   = transferBinding.priceNoTransfersText
            }
            TransferFilterType.ONE_TRANSFER -> {
                checkBox    = transferBinding.oneTransferCheckBox
                priceText   = transferBinding.priceOneTransferText
            }
            TransferFilterType.TWO_OR_MORE_TRANSFERS -> {
                checkBox    = transferBinding.twoOrMoreTransfersCheckBox
                priceText   = transferBinding.priceTwoOrMoreTransfersText
            }
            TransferFilterType.NO_AIRPORT_CHANGE -> {
                checkBox    = transferBinding.noAirportChangeCheckBox
                priceText   = transferBinding.priceNoAirportChangeText
            }
            TransferFilterType.DAY_IN_CITY -> {
                checkBox    = transferBinding.dayInCityCheckBox
                priceText   = transferBinding.priceDayInCityText
            }
            TransferFilterType.NO_NIGHT_TRANSFER -> {
                checkBox    = transferBinding.noNightTransfersCheckBox
                priceText   = transferBinding.priceNoNightTransfersText
            }
        }

        if (isAvailable) {
            priceText.visibility = View.VISIBLE
            priceText.text = requireContext().getString(
                R.string.placeholder_price_starts_at,
                filter.filter.minPrice.formatWithSpaces()
            )
            checkBox.isEnabled = true
            checkBox.isChecked = filter.isEnabled
            // As with the time rows, isPressed keeps the programmatic isChecked set on the line
            // above from triggering an apply.
            checkBox.setOnCheckedChangeListener { btn, isChecked ->
                if (btn.isPressed) {
                    filter.setEnabled(isChecked)
                    viewModel.applyFilterSortModel(buildFilters())
                }
            }
        } else {
            // The checked state is left as is; only the price is hidden and the box disabled.
            priceText.visibility = View.GONE
            checkBox.isEnabled = false
        }
    }

    /**
     * A null bound falls back to the slider's own end, so a model without a duration filter shows
     * the full range. The values must lie within valueFrom..valueTo, which onAttach sets before
     * its updateUi call.
     */
    private fun setDurationValues(minDuration: Long?, maxDuration: Long?) {
        val sliderMin = minDuration ?: durationBinding.transferDurationSlider.valueFrom.toLong()
        val sliderMax = maxDuration ?: durationBinding.transferDurationSlider.valueTo.toLong()

        durationBinding.minTransferDuration.text = formatDuration(sliderMin)
        durationBinding.maxTransferDuration.text = formatDuration(sliderMax)
        durationBinding.transferDurationSlider.values = listOf(
            sliderMin.toFloat(),
            sliderMax.toFloat()
        )
    }

    /**
     * With toggle set, both chips are cleared, as on reset. Otherwise the departure chip is
     * checked only when neither chip is.
     */
    private fun updateChipGroup(chipGroup: ChipGroup, toggle: Boolean = false) {
        if (toggle) chipGroup.clearCheck()
        else if (chipGroup.checkedChipId == View.NO_ID) {
            chipGroup.check(R.id.departure_chip)
        }
    }

    override fun onAttach(vm: FlightListViewModel) {

        // With a positive count the button shows the plural count and can be clicked; at zero it
        // shows the no-variants text and ignores clicks. Each emission then resyncs all controls
        // with the model through updateUi.
        vm.resultCount.bindStateFn { count ->
                if (count > 0) {
                    fragmentBinding.filterSubmitButton.run {
                        text = resources.getQuantityString(
                            R.plurals.flight_variants,
                            count,
                            count
                        )
                        isClickable = true
                    }
                } else {
                    fragmentBinding.filterSubmitButton.run {
                        setText(R.string.flight_order_filters_no_variants)
                        isClickable = false
                    }
                }
               updateUi()
            }

        // The airlines list is built from the flight held by the shared view model.
        airlinesFiltersAdapter.setFlight(vm.flight)

        // Extremes of the first travel-time leg across all prices, in seconds. They also seed the
        // labels before any model values arrive.
        val minTravelTimeLegs = minTravelTimeLegs(vm.flight.prices).toLong()
        val maxTravelTimeLegs = maxTravelTimeLegs(vm.flight.prices).toLong()

        durationBinding.minTransferDuration.text = formatDuration(minTravelTimeLegs)
        durationBinding.maxTransferDuration.text = formatDuration(maxTravelTimeLegs)

        with(durationBinding.transferDurationSlider) {
            // The lower bound is the shortest first leg, and the step is 60 seconds, one minute.
            // Example: a single price with a 5400 s leg gives valueFrom 5400 and valueTo 5460.
            valueFrom = minTravelTimeLegs(vm.flight.prices).toFloat()
            stepSize = TimeUnit.MINUTES.toSeconds(1).toFloat()
            // A slider needs a range: with one duration only (one result) it spans a step
            valueTo = maxOf(maxTravelTimeLegs(vm.flight.prices).toFloat(), valueFrom + stepSize)
        }

         // Runs after the slider range is set, so setDurationValues can place the thumbs inside
         // it.
         updateUi()
    }

    companion object {
        /**
         * Positions of the lower and upper thumbs in the two-value RangeSlider values list.
         */
        const val RANGE_SLIDER_MIN_INDEX = 0
        const val RANGE_SLIDER_MAX_INDEX = 1

        fun newInstance() =
                FlightFiltersFragment()
    }
}
