/*
 * Shows the price list for the flight described by a FlightInfo passed in the fragment arguments,
 * using a FlightListViewModel. initViews binds the layout and creates the adapter, onAttach wires
 * the view model's streams to views, the dialog and the adapter, and onShow hands the argument
 * FlightInfo to the view model and reloads. Load state switches between the loading, data and
 * error layouts. When the countdown reaches zero, a dialog offers to reload the results.
 */
package fenbenix

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseFragmentSupplier
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.ViewModelFactorySupplier
import app.analytics3.ViewModelStoreSupplier
import ui.binding.FlightOrdersBinding
import com.google.android.material.button.MaterialButton
import app.support.DatePattern
import app.support.toDate
import app.support.formatDate
import app.ui.helpers.setThrottleClickListener
import app.flights.filters.FlightFiltersFragment
import flight.results.FlightListViewModel
import contexts.ArgumentDelegate
import contexts.withArgs
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import flight.prices.ui.PriceAdapter
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

class FenbeNixFragment : BaseVmFragment<FlightListViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_flight_order
    override val viewModel: FlightListViewModel by createViewModelLazy(
        FlightListViewModel::class,
        ViewModelStoreSupplier { this },
        ViewModelFactorySupplier(this)
    )

    override fun getAnalyticsEventName(): String = "FenbeNix"

    // Reads the flight info from the fragment arguments; a missing or mistyped value fails.
    private val initialFlightInfo: FlightInfo by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(FLIGHT_INFO)
        // The explicit check gives a clear message for a wrong type; a null value falls through to
        // the cast below, which throws because FlightInfo is non-null.
        if (value != null && value !is FlightInfo) {
            throw ClassCastException("Property for $FLIGHT_INFO has different class type")
        }
        value as FlightInfo
    }

    lateinit var adapterFenbeNix: PriceAdapter
    private lateinit var fenbeNixFragmentBinding: FlightOrdersBinding

    /**
     * Only the tick equal to zero opens the dialog; every other value is ignored.
     */
    private val countdownObserver = Consumer<Long> {
        if (it == 0L) {
            showResultsDialog()
        }
    }
    private val scrollObserver = Consumer<Unit> { scrollToTop(it) }
    private val stateObserver = Consumer<LoadState> { onStateChanged(it) }

    /**
     * Created lazily because requireContext() fails before the fragment is attached; onAttach is
     * the first use here.
     */
    private val dialogUpdateResults: Dialog by lazy {
        Dialog(requireContext(), R.style.DialogFlightsOldResults).apply {
            setContentView(R.layout.dialog_old_results)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The flags go on the activity's window, so they also apply to anything else shown in that
        // window.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(view: View) {
        // onAttach and the observers read this binding, so initViews must run before them or the
        // lateinit access throws.
        fenbeNixFragmentBinding = FlightOrdersBinding.bind(view)
        adapterFenbeNix = PriceAdapter()
        fenbeNixFragmentBinding.apply {
            orderFiltersImage.setOnClickListener { onChangeClick(it) }
            flightOrdersList.adapter = adapterFenbeNix
        }
    }

    override fun onAttach(vm: FlightListViewModel) {
        fenbeNixFragmentBinding.apply {
            searchStateLayout.setThrottleClickListener { viewModel.openInfo() }
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }
        vm.flightInfoEvents.bindObservableFn { bindFlightInfo(it) }
        vm.timerSeconds.observable bindTo countdownObserver
        vm.scrollToTopEvents.bindObservable(scrollObserver)
        // An error hides both the data and loading layouts, shows the error layout and reports the
        // error with this screen's signature.
        vm.flightStatus.error.bindObservableFn {
            fenbeNixFragmentBinding.flightDataLayout.visibility = View.GONE
            fenbeNixFragmentBinding.flightLoadingLayout.visibility = View.GONE
            fenbeNixFragmentBinding.flightErrorLayout.visibility = View.VISIBLE
            errorManager.sendError(MetricaErrorSignature.fenbeNixFragmentGetFlightResult, it)
        }
        vm.flightStatus.state.observable bindTo stateObserver
        adapterFenbeNix.priceClicks.subscribeTo(vm::openPriceDetails)
        adapterFenbeNix.setBonusClickListener(vm::openBenefitMode)
        vm.priceItems.observable subscribeTo adapterFenbeNix::updatePrices
        fenbeNixFragmentBinding.changeFlightButton.clicks().subscribeTo { vm.openInfo() }
        // The dialog is dismissed before reload, so it is not left open while new results load.
        dialogUpdateResults.findViewById<MaterialButton>(R.id.flightBtnUpdate).setThrottleClickListener {
            dialogUpdateResults.dismiss()
            vm.reload()
        }
        vm.publishFlightInfo()
    }

    /**
     * flightInfo is set from the arguments on each onShow, replacing any earlier value, before
     * reload is called.
     */
    override fun onShow(vm: FlightListViewModel) {
        super.onShow(vm)
        vm.observeNavigationResults()
        vm.flightInfo = initialFlightInfo
        vm.reload()
    }

    /**
     * A null state and any state other than LOADING or SUCCESS take the else branch, which hides
     * all three layouts and the filter icon.
     */
    private fun onStateChanged(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> {
                fenbeNixFragmentBinding.orderFiltersImage.visibility = View.GONE
                fenbeNixFragmentBinding.orderFiltersImage.isClickable = false
                fenbeNixFragmentBinding.progressBar.progress = 100
                fenbeNixFragmentBinding.flightLoadingLayout.visibility = View.VISIBLE
                fenbeNixFragmentBinding.flightDataLayout.visibility = View.GONE
                fenbeNixFragmentBinding.flightErrorLayout.visibility = View.GONE
            }
            LoadState.SUCCESS -> {
                fenbeNixFragmentBinding.orderFiltersImage.visibility = View.VISIBLE
                fenbeNixFragmentBinding.orderFiltersImage.isClickable = true
                fenbeNixFragmentBinding.flightErrorLayout.visibility = View.GONE
                fenbeNixFragmentBinding.flightLoadingLayout.visibility = View.GONE
                fenbeNixFragmentBinding.flightDataLayout.visibility = View.VISIBLE
            }
            else -> {
                fenbeNixFragmentBinding.orderFiltersImage.visibility = View.GONE
                fenbeNixFragmentBinding.orderFiltersImage.isClickable = false
                fenbeNixFragmentBinding.flightErrorLayout.visibility = View.GONE
                fenbeNixFragmentBinding.flightLoadingLayout.visibility = View.GONE
                fenbeNixFragmentBinding.flightDataLayout.visibility = View.GONE
                // Disposing the timer stops the countdown, so the results dialog is not offered in
                // this state.
                viewModel.timerSubscription?.dispose()
            }
        }
    }

    private fun onNavigationClick(view: View) {
        refresh()
    }

    /**
     * The filters screen replaces the container through the child fragment manager and goes on the
     * back stack, so Back returns to this list.
     */
    private fun onChangeClick(view: View) {
        childFragmentManager.beginTransaction()
            .replace(R.id.flight_order_container_constraint_layout, FlightFiltersFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun showResultsDialog() {
        dialogUpdateResults.show()
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog's window does not outlive the view.
        dialogUpdateResults.dismiss()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun bindFlightInfo(info: FlightInfo) {
        fenbeNixFragmentBinding.orderCodesText.text = "${info.from} - ${info.to}"
        // The return date and its dash are added only when dateReturn is non-null; for 2 adults, 1
        // child and 0 infants the count is 3 and the plural form is chosen for 3.
        fenbeNixFragmentBinding.orderParamsText.text = "${info.dateDeparture.formatDate()}" +
                "${info.dateReturn?.let { " - ${it.formatDate()}" } ?: ""}, " +
                "${countPassengers(info = info)} " +
                resources.getQuantityString(R.plurals.passengers, countPassengers(info = info))
    }

    /**
     * Parses the string with the FLIGHT_DATE pattern and reformats it as a day with full month;
     * yields null when parsing fails.
     */
    private fun String.formatDate(): String? =
        toDate(DatePattern.FLIGHT_DATE)?.formatDate(DatePattern.DAY_WITH_FULL_MONTH)

    private fun countPassengers(info: FlightInfo): Int {
        // All three passenger kinds are summed, infants included.
        return info.passengers.adult + info.passengers.child + info.passengers.infant
    }

    private fun scrollToTop(it: Unit) {
        // requireView() throws if called while the fragment has no view.
        requireView().findViewById<RecyclerView>(R.id.rvFlightOrders).scrollToPosition(0)
    }

    companion object {
        private const val FLIGHT_INFO = "FLIGHT_INFO"

        fun newInstance(flightInfo: FlightInfo) =
            FenbeNixFragment().withArgs {
                // Stored as Serializable, so FlightInfo must be Serializable; initialFlightInfo
                // reads it back under the same key.
                putSerializable(FLIGHT_INFO, flightInfo)
            }
    }
}
