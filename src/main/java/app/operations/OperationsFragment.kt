/*
 * Shows a paged list of operations with smart banners mixed in, and turns list clicks, toolbar
 * taps, retry taps and dialog choices into triggers on the view model's inputs. The view model's
 * outputs fill the adapter, toggle the error view, open bottom sheets, dialogs and deep links.
 * initViews sets up the list and reports visible banners. onAttach wires every input and output.
 * The period and date dialogs send their results back through the private relays, which the view
 * model receives.
 */
package app.operations

import presentation.OperationsAdapter
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.analytics3.PageUtils
import app.di.profile.GameLauncherSheet
import kotlinx.android.synthetic.main.fragment_operations.*
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.base.LinearLayoutManagerWrapper
import ru.cynetro.syrovel.presentation.operations.OperationsViewModel
import ru.cynetro.syrovel.presentation.views.visibleRangeChanges
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class OperationsFragment : BaseVmFragment<OperationsViewModel>() {

    /**
     * Holds the launcher sheet opened by an extra-item click so that a later game-link request can
     * dismiss it and clear the reference.
     */
    private var bottomSheet: GameLauncherSheet? = null

    @Inject
    lateinit var operationsAdapter: OperationsAdapter

    override fun getLayoutId(): Int = R.layout.fragment_operations

    override val viewModel: OperationsViewModel by lazy {
        provideViewModel(OperationsViewModel::class.java)
    }

    /**
     * These relays carry choices made in dialogs and the visible banners. They are created with
     * the fragment, so they exist before onAttach binds them to view model inputs.
     */
    private val filterSubject = createRelay<OperationsFilter>()

    private val dateRequestSubject = createRelay<Unit>()

    private val rangeCancelSubject = createRelay<Unit>()

    private val bannersSubject = createRelay<List<SmartBanner>>()

    /**
     * Falls back to true when there are no arguments or the key is missing. For example,
     * newInstance(null) behaves as a root screen.
     */
    private val isRoot: Boolean
        get() = arguments?.getBoolean(ARGUMENT_IS_ROOT, true) ?: true

    override fun getScreenName(): String = "OperationsFragment"

    override fun getAnalyticsEventName(): String = "Operations"

    override fun initViews(view: View) {
        lifecycle.addObserver(viewModel)
        // A root screen has no back arrow. Otherwise the arrow's clicks reach vm.refreshEvents
        // through navigationClicks.
        toolbar.navigationIcon = if (isRoot) null else ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_arrow_back_black
        )

        recyclerViewContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
        recyclerViewContent.adapter = operationsAdapter

        // Reports smart banners (view type 11) that are within the visible range of the list
        recyclerViewContent.visibleRangeChanges().subscribeTo { range ->
            if (range.last <= operationsAdapter.buildItems().lastIndex) {
                // The bound check keeps slice from running past the adapter's items. For example,
                // a visible range of 3..7 over six items (lastIndex 5) is skipped. Every item of
                // view type 11 is cast to SmartBanner, so that view type must carry a SmartBanner
                // object.
                val banners = operationsAdapter.buildItems()
                    .slice(range)
                    .filter { it.viewType == 11 }
                    .map { (it.obj as SmartBanner) }
                if (banners.isNotEmpty()) bannersSubject.accept(banners)
            }
        }
    }

    override fun onAttach(vm: OperationsViewModel) {
        toolbar.navigationClicks().bindTrigger(vm.refreshEvents)

        buttonRetryRequest.clicks().subscribeTo {
            vm.reloadFirstPage()
        }

        operationsAdapter.retryObservable.bindTrigger(vm.reloadClicks)

        operationsAdapter.operationClicks.bindTrigger(vm.operationClicks)

        // Each extra-item click builds a new sheet for the item's attempt and routes its play
        // clicks to vm.gameLinkClicks before showing it.
        operationsAdapter.extraItemClicks.subscribeTo { item: Operation.OperationExtraItem ->
            bottomSheet = GameLauncherSheet.newInstance(item.attempt)
            bottomSheet?.let { sheet ->
                sheet.playRelayClicks.bindTrigger(vm.gameLinkClicks)
                sheet.show(childFragmentManager, "game_launcher_bottom_sheet")
            }
        }

        filterSubject.bindTrigger(vm.filterSelections)

        dateRequestSubject.bindTrigger(vm.dateClicks)

        rangeCancelSubject.bindTrigger(vm.cancelClicks)

        vm.operationsList.bindStateFn { operations: List<Operation> ->
            operationsAdapter.showOperations(operations)
        }

        // A new first-page load undoes the state set by errorStates: the list is shown again, the
        // error view is hidden, and the adapter is reset.
        vm.firstPageLoadingEvents.bindObservableFn {
            recyclerViewContent.visibility = View.VISIBLE
            viewNoInternetError.visibility = View.GONE
            operationsAdapter.reset()
        }

        operationsAdapter.bannerActions.bindTrigger(vm.smartBannerActions)
        operationsAdapter.bannerFeedback.bindTrigger(vm.smartBannerFeedbacks)
        operationsAdapter.bannerShown.bindTrigger(vm.likeClicks)
        operationsAdapter.bannerClosed.bindTrigger(vm.dislikeClicks)

        vm.deeplinkUrls.bindObservableFn {
            (activity as? SyrovelActivity)?.openAppLink(it)
        }

        vm.filterState.bindStateConsumer(onFilterSelected)

        vm.dateEvents.bindObservable(onDateSelected)

        vm.filterOpenEvents.bindObservable(onPeriodDialog)

        vm.openHistoryEvents.bindObservableFn { getRouter().onCloseNavigation() }

        vm.operationOpenEvents.bindObservableFn { operation: Operation ->
            OperationDetailFragment.newInstance(operation).show(childFragmentManager, "operation_bottom_sheet")
        }

        // Once the view model requests a game link, the open launcher sheet is closed and
        // forgotten.
        vm.gameLinkRequests.bindObservableFn {
            bottomSheet?.dismiss()
            bottomSheet = null
        }

        bannersSubject.bindTrigger(vm.smartBannersLoaded)

        vm.errorEvents.bindObservableFn {
            operationsAdapter.showError(it)
        }

        vm.errorStates.bindObservableFn {
            recyclerViewContent.visibility = View.GONE
            viewNoInternetError.visibility = View.VISIBLE
        }

        // Unlike the other outputs, banners come from the data of smartBannersState rather than
        // from a stream exposed directly on the view model.
        vm.smartBannersState.getData().bindStateFn { banners: List<SmartBanner> ->
            operationsAdapter.setSmartBanners(banners)
        }

        vm.loadingEvents.bindObservableFn { hasMore: Boolean ->
            operationsAdapter.setHasMore(hasMore)
        }

        // Paging requests from scrolling the list are sent to vm.retryClicks.
        PageUtils.loadMoreEvents(recyclerViewContent).bindTrigger(vm.retryClicks)
    }

    /**
     * Pairs with initViews: the adapter is released and the view model stops observing the
     * lifecycle whenever the view is torn down.
     */
    override fun onDestroyView() {
        operationsAdapter.release()
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    private val onFilterSelected = Consumer<OperationsFilter> { operationsAdapter.setFilter(it) }

    /**
     * Preselects the radio button for the current filter. Year matches none, so the dialog opens
     * with nothing checked.
     */
    private val onPeriodDialog = Consumer<OperationsFilter> { filter ->
        activity?.let { context ->
            val view = View.inflate(context, R.layout.dialog_operations_range, null)

            when (filter) {
                is OperationsFilter.Month -> view.findViewById<RadioButton>(R.id.radioButtonLastMonth)?.isChecked = true
                is OperationsFilter.Week -> view.findViewById<RadioButton>(R.id.radioButtonLastWeek)?.isChecked = true
                is OperationsFilter.Day -> view.findViewById<RadioButton>(R.id.radioButtonDate)?.isChecked = true
                OperationsFilter.Year -> {
                }
            }

            val dialog = AlertDialog.Builder(context, R.style.SbAlertDialog)
                .setView(view)
                .setTitle(R.string.operations_dialog_title)
                .setNegativeButton(R.string.common_cancel) { _: DialogInterface?, _: Int ->
                    rangeCancelSubject.accept(Unit)
                }
                .setPositiveButton(R.string.common_ok) { _: DialogInterface?, _: Int ->
                    when (view.findViewById<RadioGroup>(R.id.radioGroupRange).checkedRadioButtonId) {
                        // Choosing a specific date does not set a filter here. It signals
                        // vm.dateClicks, and the picker opens only when vm.dateEvents emits a date
                        // to onDateSelected.
                        R.id.radioButtonDate -> dateRequestSubject.accept(Unit)
                        R.id.radioButtonLastMonth -> filterSubject.accept(OperationsFilter.Month)
                        R.id.radioButtonLastWeek -> filterSubject.accept(OperationsFilter.Week)
                        else -> Unit
                    }
                }
                .create()
            dialog.trackDialog().show()
        }
    }

    /**
     * Seeds the picker with the given date. Calendar.MONTH is zero-based, and so is the month
     * argument of DatePickerDialog, so no adjustment is needed.
     */
    private val onDateSelected = Consumer<Date> {
        val calendar = Calendar.getInstance()
        calendar.time = it
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        activity?.let { activity ->
            DatePickerDialog(
                activity,
                DatePickerDialog.OnDateSetListener { _: DatePicker?, year1: Int, month1: Int, dayOfMonth: Int ->
                    val current = Calendar.getInstance()
                    // This sets year, month and day on a fresh calendar and keeps the current time
                    // of day. Picking 5 March gives month index 2 and day 5, with the hour and
                    // minute of the moment of picking.
                    current[year1, month1] = dayOfMonth
                    filterSubject.accept(OperationsFilter.Day(current.time))
                },
                year,
                month,
                day
            ).show()
        }
    }

    companion object {
        private const val ARGUMENT_IS_ROOT = "ARGUMENT_IS_ROOT"

        /**
         * Passes the bundle through unchanged. Without ARGUMENT_IS_ROOT the fragment is treated as
         * root.
         */
        fun newInstance(args: Bundle?) = OperationsFragment().apply {
            arguments = args
        }

        fun newRootInstance(isRoot: Boolean): OperationsFragment {
            return OperationsFragment().apply {
                arguments = bundleOf(ARGUMENT_IS_ROOT to isRoot)
            }
        }

        /**
         * Wraps a new instance as a navigation screen. It is a root screen unless isRoot is false.
         */
        fun toScreen(isRoot: Boolean = true): NavigationScreen {
            return newRootInstance(isRoot).toFeatureScreen()
        }
    }
}
