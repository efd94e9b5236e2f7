/*
 * Shows a list of operations with smart banners mixed in, sends user input to
 * OperationsESViewModel and draws the view model's state and one-shot events into the adapter,
 * dialogs and bottom sheets. initViews sets up the toolbar and list and reports which banners are
 * visible, and onAttach wires the streams in both directions. Choosing a filter is a loop:
 * filterEvents opens a range dialog, and its choice goes back through filterRelay or
 * datePickRelay. A date pick makes the view model emit datePicked, which opens a DatePickerDialog
 * whose result is sent as a Day filter. The view model observes the lifecycle from initViews until
 * onDestroyView.
 */
package app.ui.operations

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.analytics3.BaseVmFragment
import app.analytics3.PageUtils
import app.di.profile.GameLauncherSheet
import app.operations.adapter.OperationsAdapter
import kotlinx.android.synthetic.main.dialog_operations_range_es.view.*
import kotlinx.android.synthetic.main.fragment_operations_es.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.base.LinearLayoutManagerWrapper
import ru.cynetro.syrovel.presentation.ecoSystem.operations.OperationsESViewModel
import ru.cynetro.syrovel.presentation.views.visibleRangeChanges
import ru.melrano.syrovel.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class OperationsESFragment : BaseVmFragment<OperationsESViewModel>() {

    override fun getLayoutId() = R.layout.fragment_operations_es
    /**
     * Built lazily on first access, so initViews and onAttach share the same instance.
     */
    override val viewModel: OperationsESViewModel by lazy {
        provideViewModel(OperationsESViewModel::class.java)
    }

    @Inject
    lateinit var operationsAdapter: OperationsAdapter

    /**
     * These relays carry dialog choices and visible banners to the view model; they reach it only
     * after onAttach binds them.
     */
    private val filterRelay = createRelay<OperationsFilter>()
    private val datePickRelay = createRelay<Unit>()
    private val cancelRelay = createRelay<Unit>()
    private val smartBannersRelay = createRelay<List<SmartBanner>>()

    /**
     * Holds the sheet opened by an extra-item click so a later gameLinkEvents emission can dismiss
     * it; it is reset to null after dismissal.
     */
    private var gameLauncherSheet: GameLauncherSheet? = null

    override fun getScreenName(): String = "OperationsESFragment"
    override fun getAnalyticsEventName(): String = "Operations"

    private fun isRootScreen(): Boolean {
        // With no arguments or no stored flag the screen counts as root, which hides the back
        // arrow.
        return arguments?.getBoolean("ARGUMENT_IS_ROOT", true) ?: true
    }

    override fun initViews(view: View) {
        // Paired with removeObserver in onDestroyView.
        lifecycle.addObserver(viewModel)
        toolbar.navigationIcon = if (isRootScreen()) {
            null
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_black)
        }

        recyclerViewContent.apply {
            layoutManager = LinearLayoutManagerWrapper(requireContext())
            adapter = operationsAdapter
        }

        // Reports the smart banners (view type 11) that are within the visible range
        recyclerViewContent.visibleRangeChanges().subscribeTo {
            // Skips ranges that reach past the built items, because slice would throw on them. For
            // example, a visible range 3..12 with 10 items (lastIndex 9) sends nothing.
            val lastIndex = operationsAdapter.buildItems().lastIndex
            if (it.last <= lastIndex) {
                val items = operationsAdapter.buildItems().slice(it)
                // Items with view type 11 are cast to SmartBanner, and an empty result is never
                // sent.
                val banners = items
                    .filter { item -> item.viewType == 11 }
                    .map { item -> item.obj as SmartBanner }
                if (banners.isNotEmpty()) smartBannersRelay.accept(banners)
            }
        }
    }

    override fun onAttach(viewModel: OperationsESViewModel) {
        toolbar.navigationClicks().bindTrigger(viewModel.returnClicks)
        buttonRetryRequest.clicks().subscribeTo { viewModel.loadOperations() }
        // Adapter retry events go to datePickClicks, while the retry button reloads operations
        // directly.
        operationsAdapter.getRetryEvents().bindTrigger(viewModel.datePickClicks)
        operationsAdapter.getOperationClicks().bindTrigger(viewModel.operationClicks)
        operationsAdapter.getExtraItemClicks().subscribeTo {
            // Each click creates a new sheet and replaces the stored reference. Its play clicks go
            // to gameLinkClicks.
            gameLauncherSheet = GameLauncherSheet.newInstance(it.attempt)
            gameLauncherSheet?.run {
                playRelayClicks.bindTrigger(viewModel.gameLinkClicks)
                show(this@OperationsESFragment.childFragmentManager, "game_launcher_bottom_sheet")
            }
        }

        filterRelay.bindTrigger(viewModel.filterSelections)
        datePickRelay.bindTrigger(viewModel.monthPickClicks)
        cancelRelay.bindTrigger(viewModel.cancelClicks)

        viewModel.operationsState.bindStateFn { operationsAdapter.setOperations(it) }
        // The first loaded page undoes the no-internet layout from noInternetErrors and clears the
        // adapter's previous operations.
        viewModel.firstPageLoaded.bindObservableFn {
            recyclerViewContent.visibility = View.VISIBLE
            viewNoInternetError.visibility = View.GONE
            operationsAdapter.resetOperations()
        }
        operationsAdapter.getBannerActions().bindTrigger(viewModel.bannerActions)
        operationsAdapter.getBannerFeedback().bindTrigger(viewModel.bannerFeedbacks)
        operationsAdapter.getBannerClicks().bindTrigger(viewModel.bannerLikes)
        operationsAdapter.getBannerHides().bindTrigger(viewModel.bannerDislikes)

        viewModel.deeplinkUrls.bindObservableFn { url ->
            (activity as? SyrovelActivity)?.openAppLink(url)
        }

        // The filter state only updates what the adapter shows; datePicked and filterEvents open
        // the date picker and the range dialog below.
        viewModel.filterState.bindStateConsumer(filterAction)
        viewModel.datePicked.bindObservable(datePickerAction)
        viewModel.filterEvents.bindObservable(rangeDialogAction)
        viewModel.openFilterEvents.bindObservableFn { getRouter().onCloseNavigation() }

        viewModel.operationDetails.bindObservableFn {
            OperationDetailsBottomSheet.newInstance(it).show(
                childFragmentManager,
                "OperationESBottomSheetDialogFragment"
            )
        }

        // A game link emission closes the open launcher sheet, if there is one.
        viewModel.gameLinkEvents.bindObservableFn {
            gameLauncherSheet?.dismiss()
            gameLauncherSheet = null
        }

        viewModel.otherErrors.bindObservableFn { operationsAdapter.showError(it) }
        viewModel.noInternetErrors.bindObservableFn {
            recyclerViewContent.visibility = View.GONE
            viewNoInternetError.visibility = View.VISIBLE
        }

        // Visible banners found in initViews are passed on as new banners, and the banner state
        // from the view model is pushed into the adapter.
        smartBannersRelay.bindTrigger(viewModel.newBanners)
        viewModel.bannersState.getData().bindStateFn {
            operationsAdapter.setBanners(it)
        }
        viewModel.loadingEvents.bindObservableFn { operationsAdapter.setFooterVisible(it) }

        PageUtils.loadMoreEvents(recyclerViewContent) to viewModel.refreshEvents
    }

    private val filterAction = Consumer<OperationsFilter> {
        operationsAdapter.setFilter(it)
    }

    private val rangeDialogAction = Consumer<OperationsFilter> { selectedFilter ->
        activity?.let {
            val view = View.inflate(it, R.layout.dialog_operations_range_es, null)
            // Year checks no radio button, so the dialog opens in the layout's default state.
            when (selectedFilter) {
                is OperationsFilter.Year -> {
                }
                is OperationsFilter.Day -> {
                    view.radioButtonDate?.isChecked = true
                }
                is OperationsFilter.Week -> {
                    view.radioButtonLastWeek?.isChecked = true
                }
                is OperationsFilter.Month -> {
                    view.radioButtonLastMonth?.isChecked = true
                }
            }

            // Cancel sends a cancel event. OK maps the checked button: week or month is sent as a
            // filter, while date only asks for a date picker. If no listed button is checked,
            // nothing is sent.
            AlertDialog.Builder(it, R.style.SbAlertDialog)
                .setView(view)
                .setTitle(R.string.operations_dialog_title)
                .setNegativeButton(R.string.common_cancel) { _, _ -> cancelRelay.accept(Unit) }
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    when (view.radioButtonsFilter.checkedRadioButtonId) {
                        R.id.radioButtonLastWeek -> {
                            filterRelay.accept(OperationsFilter.Week)
                        }
                        R.id.radioButtonLastMonth -> {
                            filterRelay.accept(OperationsFilter.Month)
                        }
                        R.id.radioButtonDate -> {
                            datePickRelay.accept(Unit)
                        }
                    }
                }
                .create()
                .trackDialog()
                .show()
        }
    }

    private val datePickerAction = Consumer<Date> {
        showDatePicker(it)
    }

    /**
     * Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed through
     * unchanged.
     */
    private fun showDatePicker(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        activity?.let {
            DatePickerDialog(it, DatePickerDialog.OnDateSetListener { view, year, month, day ->
                onDateSelected(view, year, month, day)
            }, year, month, day).show()
        }
    }

    private fun onDateSelected(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // set changes only the date fields, so the Day filter keeps the current time of day.
        // Picking 5 March at 14:20 gives 5 March 14:20.
        calendar.set(year, month, day)
        val date = calendar.time
        filterRelay.accept(OperationsFilter.Day(date))
    }

    override fun onDestroyView() {
        // Impressions are recorded before super.onDestroyView so the adapter still has its items.
        operationsAdapter.trackImpressions()
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    companion object {
        /**
         * A null bundle is allowed, and isRootScreen then treats the screen as root.
         */
        fun newInstance(arguments: Bundle?) = OperationsESFragment().apply {
            this.arguments = arguments
        }
    }
}
