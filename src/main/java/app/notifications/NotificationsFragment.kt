/*
 * Shows a notification list under a toolbar that has a search action and a date picker, with a
 * strip of filters above it. initViews wires the widgets once the view exists. onAttach then
 * connects toolbar, adapter and filter events to the view model's relays, and binds the list, load
 * state and errors back to view visibility. Loading, content, empty and error views are switched
 * by separate methods that write the same visibility flags, so whichever runs last decides what is
 * shown.
 */
package app.notifications

import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setCustomError
import com.google.android.material.appbar.AppBarLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import listings.FilterAdapter
import listings.NotificationAdapter
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Notification
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import view.binding.ToolbarEvents
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class NotificationsFragment : BaseVmFragment<NotificationsViewModel>(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Must be assigned before initViews runs, because initViews hands it to the filters
     * RecyclerView. Reading it unassigned throws UninitializedPropertyAccessException, and the
     * same holds for adapter.
     */
    lateinit var searchFiltersAdapter: FilterAdapter
    lateinit var adapter: NotificationAdapter

    private val layoutRes = R.layout.fragment_notifications
    /**
     * Lazy, so the view model is created on the first viewModel read and reused afterwards.
     */
    private val viewModelLazy = lazy {
        createViewModel(NotificationsViewModel::class.java)
    }
    private lateinit var searchView: SearchView
    /**
     * A single Consumer instance that forwards each LoadState emitted by the view model to
     * onStateChanged.
     */
    private val stateObserver = Consumer { state: BaseViewModel.LoadState ->
        onStateChanged(state)
    }

    companion object {
        fun create() = NotificationsFragment()
        fun createScreen(): NavigationScreen {
            return create().toFeatureScreen()
        }
    }

    override fun getScreenName(): String = "NotificationsFragment"

    override fun getAnalyticsEventName(): String = "Notifications"

    override fun initViews(view: View) {
        val toolbar: Toolbar = requireView().findViewById(ViewIds.toolbar)
        toolbar.inflateMenu(R.menu.menu_notification)
        // The cast throws if the menu item's action view is missing or is not a SearchView.
        searchView = toolbar.menu.findItem(R.id.actionSearch).actionView as SearchView
        searchView.queryHint = getString(R.string.partners_and_offers_search)

        val searchText =
            searchView.findViewById<EditText>(ru.alneria.sdk.R.id.search_src_text)
        searchText.setTextColor(resources.getColorCompat(R.color.black))
        searchText.setHintTextColor(resources.getColorCompat(R.color.black_10))
        // Removes the SearchView's width cap, so the expanded field can use the full toolbar
        // width.
        searchView.maxWidth = Int.MAX_VALUE
        toolbar.menu.findItem(R.id.actionSearch)
            .setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // While search is open, the date item is disabled and its icon is dimmed to alpha
                // 130 of 255. The shadow is shown and the app bar is collapsed. Returning true
                // lets the expansion go ahead, and the icon!! throws if the date item has no icon.
                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.actionDate)
                        .apply {
                            this.isEnabled = false
                            this.icon!!.alpha = 130
                        }
                    setShadowVisible(true)
                    requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(false)
                    return true
                }

                // Undoes the expand step by re-enabling the date item at full alpha 255 and hiding
                // the shadow. The app bar is not expanded again.
                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.actionDate)
                        .apply {
                            this.isEnabled = true
                            this.icon!!.alpha = 255
                        }
                    setShadowVisible(false)
                    return true
                }
            })
        // Tapping the shadow hides the keyboard and the shadow but does not collapse the search
        // action, so the date item stays disabled.
        requireView().findViewById<View>(ViewIds.shadowView).setOnClickListener { v: View ->
            onShadowClick(v)
        }
        toolbar.menu.findItem(R.id.actionDate).setOnMenuItemClickListener { item: MenuItem ->
            onDateMenuClick(item)
        }
        // The filters strip starts hidden; updateContentVisibility shows it once a non-empty
        // notification list arrives.
        view.findViewById<View>(ViewIds.recyclerViewFilters).visibility = View.GONE
        view.findViewById<RecyclerView>(ViewIds.recyclerViewFilters).adapter = searchFiltersAdapter
        view.findViewById<RecyclerView>(ViewIds.recyclerViewNotifications).adapter = adapter
    }

    private fun onShadowClick(view: View) {
        hideKeyboard(view)
        setShadowVisible(false)
    }

    /**
     * Presets the picker to today. Calendar.MONTH is zero-based, the same as the picker's month
     * argument, so 5 March is passed as year, 2, 5. Returning true marks the click as consumed.
     */
    private fun onDateMenuClick(item: MenuItem): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val datePickerDialog = DatePickerDialog.newInstance(
            this,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.showYearPickerFirst(true)
        datePickerDialog.show(parentFragmentManager, "DatePickerDialog")
        return true
    }

    /**
     * GregorianCalendar also takes a zero-based month, so the picker's values map straight to
     * midnight local time on the chosen day.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val gCalPicker =
            GregorianCalendar(year, monthOfYear, dayOfMonth)
        val startDate: Date = gCalPicker.time
    }

    private fun setShadowVisible(visible: Boolean) {
        val shadowView: View = requireView().findViewById(ViewIds.shadowView)
        shadowView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = layoutRes

    override val viewModel: NotificationsViewModel get() = viewModelLazy.value

    /**
     * Uses requireView, so it must run after the view is created. Toolbar navigation clicks fire
     * refreshEvent, and the view model answers by replaying backEvent, which is bound to
     * refreshListener below.
     */
    override fun onAttach(vm: NotificationsViewModel) {
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        ToolbarEvents.navigationClicks(toolbar).bindTrigger(vm.refreshEvent)
        searchFiltersAdapter.filterClickEvents.bindTrigger(vm.filtersEvent);
        // Six sample filters numbered 0 to 5
        searchFiltersAdapter.updateFilters(buildList { for (i in 0..5) this.add(Search.Filter(i.toString(), "Filter $i" )) });
        // Each new list rewrites the visibility of the filters strip, the content and the empty
        // view. An empty list shows only the empty view. notifyDataSetChanged redraws every row,
        // and the wrapper view is always hidden here because showNotifications is false.
        vm.notificationsState.getData().bindStateFn { items: List<Notification> ->
            updateContentVisibility(items.isEmpty(), false)
            adapter.setNotifications(items)
            adapter.notifyDataSetChanged()
        }
        vm.notificationsState.state.bindStateConsumer(stateObserver)
        vm.backEvent.bindObservable(refreshListener)
        // Strings emitted by the adapter go to searchEvent, which the view model turns into a
        // custom-tab link.
        adapter.actionEvents.bindTrigger(vm.searchEvent)
        // Each error is first reported under the notifications signature and then shown through
        // showError with the error's indication.
        vm.errorEvent.bindStateFn { error: ErrorMessage ->
            errorManager.sendError(MetricaErrorSignature.notificationsFragmentShowError, error)
            showError(true, error.indication)
        }
    }

    /**
     * The error view and the content are exclusive: visible true shows the error and hides the
     * content, and false reverses that. The indication is applied only when the error is shown.
     */
    private fun showError(visible: Boolean = true, indication: ErrorIndication? = null) {
        requireView().findViewById<View>(ViewIds.viewError).visibility =
            if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<NestedScrollView>(ViewIds.viewContent)
            .visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            view?.setCustomError(indication)
        }
    }

    /**
     * The loading overlay is shown only in LOADING and the content only in SUCCESS, so any other
     * state hides both. This can override what showError or updateContentVisibility set for the
     * content.
     */
    private fun onStateChanged(state: BaseViewModel.LoadState) {
        requireView().findViewById<FrameLayout>(ViewIds.viewLoading)
            .visibility = if (state == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        requireView().findViewById<NestedScrollView>(ViewIds.viewContent)
            .visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE
    }

    /**
     * With empty true, the filters strip and content are hidden and the empty placeholder is
     * shown; false reverses all three. The wrapper depends only on showNotifications, and both
     * flags default to false.
     */
    private fun updateContentVisibility(empty: Boolean = false, showNotifications: Boolean = false) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFilters)
            .visibility = if (empty) View.GONE else View.VISIBLE
        requireView().findViewById<NestedScrollView>(ViewIds.viewContent)
            .visibility = if (empty) View.GONE else View.VISIBLE
        requireView().findViewById<View>(ViewIds.viewNotifications).visibility =
            if (empty) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.notificationViewWrapper)
            .visibility = if (showNotifications) View.VISIBLE else View.GONE
    }
}
