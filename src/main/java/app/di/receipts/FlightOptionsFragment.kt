/*
 * Shows a bottom sheet where the user sets adult, child and infant counts and a cabin class for a
 * flight search, then confirms with an action button. The starting options and a calendar target
 * come from the fragment arguments and are handed to the view model in onShow. From then on the
 * view model's state drives the counters and the radio group. Counter changes and user-made cabin
 * choices go back to the view model as events, and every counter change also recomputes each
 * counter's maximum from the passenger total so the sum stays within the cap. The two argument
 * keys written by newInstance must match the ones read here.
 */
package app.di.receipts

import android.view.View
import android.widget.RadioGroup
import calendar.CalendarScreen
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import contexts.argument
import contexts.withArgs
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.cynetro.syrovel.presentation.travel.flight.views.CounterView
import ru.melrano.syrovel.R
import app.di.screens.BaseBottomSheetFragment

class FlightOptionsFragment : BaseBottomSheetFragment<FlightOptionsViewModel>() {

    override fun getContentLayoutRes(): Int = R.layout.fragment_flight_options

    override val viewModel by unsafeLazy { createViewModel(FlightOptionsViewModel::class.java) }

    override fun getTrackingName() = "Flight Options"

    /**
     * Both keys must match the ones written in newInstance, or reading the delegate has no value
     * to return.
     */
    private val flightOptions: FlightOptions by argument(key = "ARG_FLIGHT_OPTIONS")
    private val flightSearchTarget: CalendarScreen by argument(key = "FLIGHT_SEARCH_TARGET")

    override fun onAttach(vm: FlightOptionsViewModel) {
        // Shared by the state callback and the radio stream: it is false only while the state
        // callback checks a button itself, so that check is not sent back as a user choice.
        var byUser = true

        vm.flightOptionsState.bindStateFn { flightOptions ->
            requireView().findViewById<CounterView>(R.id.adultCounter).count = flightOptions.adultCount
            requireView().findViewById<CounterView>(R.id.childCounter).count = flightOptions.childCount
            requireView().findViewById<CounterView>(R.id.infantCounter).count = flightOptions.infantCount
            val cabinTypeRadioButtonId = cabinTypeToRadioButtonId(flightOptions.cabinType)
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroupCabinType)
            // Checks the button only when it differs from the state, so a state update that leaves
            // the cabin unchanged fires no change event at all.
            if (radioGroup.checkedRadioButtonId != cabinTypeRadioButtonId) {
                // нужно чтобы кнопку можно было переключать програмно но событие выбора кнопку не возникало
                byUser = false
                radioGroup.check(cabinTypeRadioButtonId)
                byUser = true
            }
        }

        // Each counter sends its new count to the view model and then resets all maximums; the
        // total used is read from the view model's state rather than from the views.
        requireView().findViewById<CounterView>(R.id.adultCounter).onCountChanged = {
            vm.adultCountEvents.consumer.accept(it)
            updateCounterMaxValues(viewModel.totalPassengerCount)
        }

        requireView().findViewById<CounterView>(R.id.childCounter).onCountChanged = {
            vm.childCountEvents.consumer.accept(it)
            updateCounterMaxValues(viewModel.totalPassengerCount)
        }

        requireView().findViewById<CounterView>(R.id.infantCounter).onCountChanged = {
            vm.infantCountEvents.consumer.accept(it)
            updateCounterMaxValues(viewModel.totalPassengerCount)
        }

        // RxBinding's checkedChanges emits the current selection on subscribe, and skip(1) drops
        // it; the byUser filter then drops checks made by the state callback, so only real taps
        // reach cabinTypeEvents.
        requireView().findViewById<RadioGroup>(R.id.radioGroupCabinType).checkedChanges()
            .skip(1)
            .filter { byUser }
            .map { radioButtonIdToCabinType(it) }
            .bindTrigger(vm.cabinTypeEvents)

        // The view model handles this click by publishing the current options as the result.
        requireView().findViewById<MaterialButton>(R.id.buttonAction).clicks()
            .bindTrigger(vm.searchClicks)

    }

    /**
     * initialize runs on every show, so the state is reset to the argument values each time the
     * sheet appears.
     */
    override fun onShow(vm: FlightOptionsViewModel) {
        super.onShow(vm)

        vm.initialize(flightOptions, flightSearchTarget)
    }

    override fun getTitleRes(): Int = R.string.flight_options_title

    /**
     * Minimums and maximums come from the FlightOptions.Limits ranges, except the infant maximum,
     * which starts at the adult counter's current count so infants cannot outnumber adults.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        FlightOptions.Limits.run {
            requireView().findViewById<CounterView>(R.id.adultCounter).minValue = ADULT.first
            requireView().findViewById<CounterView>(R.id.adultCounter).maxValue = ADULT.last
            requireView().findViewById<CounterView>(R.id.childCounter).minValue = CHILD.first
            requireView().findViewById<CounterView>(R.id.childCounter).maxValue = CHILD.last
            requireView().findViewById<CounterView>(R.id.infantCounter).minValue = INFANT.first
            requireView().findViewById<CounterView>(R.id.infantCounter).maxValue = requireView().findViewById<CounterView>(R.id.adultCounter).count
        }
    }

    /**
     * Seats left = to - from, and each counter's maximum becomes its current count plus the seats
     * left. Example: 2 adults, 1 child, 0 infants gives from = 3 and, with to = 5, 2 seats left;
     * the adult max is 4, the child max is 3, and the infant max is min(0 + 2, 2) = 2. With no
     * seats left, every maximum equals its current count, so no counter can go up.
     */
    private fun updateCounterMaxValues(from: Int, to: Int = 5) {
        val newValues = to - from
        viewModel.flightOptionsState.value.let {
            when {
                newValues == 0 -> {
                    requireView().findViewById<CounterView>(R.id.adultCounter).maxValue = it.adultCount
                    requireView().findViewById<CounterView>(R.id.childCounter).maxValue = it.childCount
                    requireView().findViewById<CounterView>(R.id.infantCounter).maxValue = it.infantCount
                }
                else -> {
                    requireView().findViewById<CounterView>(R.id.adultCounter).maxValue = it.adultCount.plus(newValues)
                    requireView().findViewById<CounterView>(R.id.childCounter).maxValue = it.childCount.plus(newValues)
                    requireView().findViewById<CounterView>(R.id.infantCounter).maxValue = it.infantCount.plus(newValues).coerceAtMost(it.adultCount)
                }
            }
        }
    }

    /**
     * Only economy and business have buttons; any other cabin type throws.
     */
    private fun cabinTypeToRadioButtonId(type: CabinType) = when (type) {
        CabinType.ECONOMY -> R.id.radioButtonEconomyCabinType
        CabinType.BUSINESS -> R.id.radioButtonBusinessCabinType
        else -> throw IllegalStateException("Unknown CabinType")
    }

    /**
     * Inverse of cabinTypeToRadioButtonId; an id outside the two buttons throws.
     */
    private fun radioButtonIdToCabinType(id: Int) = when (id) {
        R.id.radioButtonEconomyCabinType -> CabinType.ECONOMY
        R.id.radioButtonBusinessCabinType -> CabinType.BUSINESS
        else -> throw IllegalStateException("Unknown CabinType")
    }

    companion object {

        /**
         * The arguments are stored as Serializable extras under the same keys the argument
         * delegates read.
         */
        fun newInstance(flightOptions: FlightOptions, flightSearchTarget: CalendarScreen): FlightOptionsFragment {
            return FlightOptionsFragment().withArgs {
                putSerializable("ARG_FLIGHT_OPTIONS", flightOptions)
                putSerializable("FLIGHT_SEARCH_TARGET", flightSearchTarget)
            }
        }
    }
}
