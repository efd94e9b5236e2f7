/*
 * Runs the notifications screen: a toolbar with a search action and a date item, a list of
 * filters, a list of notifications, and loading, error and content panels that are switched by
 * setting their visibility. initViews sets up the toolbar and attaches both adapters to their
 * lists. onAttach connects toolbar, filter and adapter clicks to the view model's relays, and
 * draws notifications, load state and errors as they arrive. Expanding search turns off the date
 * item and shows a shadow overlay. Tapping the overlay hides the keyboard and the overlay.
 */
package notifications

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
import io.reactivex.functions.Consumer
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setCustomError
import com.google.android.material.appbar.AppBarLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Search
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import searchnotifications.FilterAdapter
import searchnotifications.NotificationAdapter
import view.binding.ToolbarEvents
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class NotificationsESFragment : BaseVmFragment<NotificationsESViewModel>(), DatePickerDialog.OnDateSetListener {

    /**
     * Returned by getLayoutId, so the base class inflates this layout.
     */
    private val layoutRes = R.layout.fragment_notifications_es

    /**
     * Built by provideViewModel the first time it is read, and then reused.
     */
    override val viewModel: NotificationsESViewModel by lazy { provideViewModel(NotificationsESViewModel::class.java) }

    /**
     * Sends each load state to onLoadingStateChanged. onAttach binds it to the notifications
     * holder.
     */
    private val stateConsumer = Consumer<BaseViewModel.LoadState> { onLoadingStateChanged(it) }

    private lateinit var searchView: SearchView

    /**
     * Must be assigned before initViews and onAttach run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchFiltersAdapter: FilterAdapter

    lateinit var adapter: NotificationAdapter

    companion object {}

    override fun getScreenName(): String {
        return "NotificationsESFragment"
    }

    override fun getAnalyticsEventName(): String {
        return "Notifications"
    }

    override fun initViews(view: View) {

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.inflateMenu(R.menu.menu_notification_es)
        val searchMenuItem = toolbar.getMenu().findItem(R.id.actionSearch)
        // The cast expects actionSearch's action view to be a SearchView. Any other view type
        // throws ClassCastException.
        searchView = searchMenuItem.getActionView() as SearchView
        searchView.setQueryHint(
            getString(R.string.partners_and_offers_search)
        )
        val searchEditText =
            searchView.findViewById<EditText>(ru.alneria.sdk.R.id.search_src_text)
        searchEditText.setTextColor(getColorCompat(R.color.black))
        searchEditText.setHintTextColor(getColorCompat(R.color.black_10))
        // Int.MAX_VALUE removes the SearchView width limit, so the field can span the whole
        // toolbar when expanded.
        searchView.setMaxWidth(Int.MAX_VALUE)

        val collapseExpand = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // An alpha of 130 out of 255 leaves the disabled date icon at about half opacity.
                // Collapsing search sets it back to 255.
                toolbar.getMenu().findItem(R.id.actionDate)
                    .setEnabled(false)
                    .icon.alpha = 130
                setShadowVisible(true)
                // Collapses the app bar so the expanded search and the overlay cover the content.
                view.findViewById<AppBarLayout>(R.id.appBarLayout)
                    .setExpanded(false)
                // Returning true lets the item expand. Returning false would stop it.
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                toolbar.getMenu().findItem(R.id.actionDate)
                    .setEnabled(true)
                    .icon.alpha = 255
                setShadowVisible(false)
                return true
            }
        }

        toolbar.getMenu().findItem(R.id.actionSearch)
            .setOnActionExpandListener(collapseExpand)
        view.findViewById<View>(R.id.shadowView)
            .setOnClickListener { onShadowClick(it) }


        (toolbar.getMenu().findItem(R.id.actionDate)
            .setOnMenuItemClickListener { onDateMenuItemClick(it) })

        // The filter list starts hidden. setContentState shows it when the notifications list is
        // not empty.
        view.findViewById<RecyclerView>(R.id.recyclerViewFilters).setVisibility(View.GONE)
        view.findViewById<RecyclerView>(R.id.recyclerViewFilters).setAdapter(searchFiltersAdapter)
        view.findViewById<RecyclerView>(R.id.rvOffers).setAdapter(adapter)
    }

    private fun onShadowClick(view: View) {
        hideKeyboard(view)
        setShadowVisible(false)
    }

    private fun onDateMenuItemClick(item: MenuItem): Boolean {
        val calendar = Calendar.getInstance()
        calendar.setTime(Date())
        // The picker opens on today's year, month and day.
        val dialog = DatePickerDialog.newInstance(
            this,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        dialog.showYearPickerFirst(true)
        dialog.show(parentFragmentManager, "DatePickerDialog")
        return true
    }

    /**
     * Calendar months start at zero, so monthOfYear 0 gives January. The time is midnight on that
     * day.
     */
    override fun onDateSet(datePickerDialog: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = GregorianCalendar(year, monthOfYear, dayOfMonth)
        val offerDate = calendar.time
    }


    private fun setShadowVisible(visible: Boolean) {
        // requireView throws IllegalStateException if this runs before the view exists or after it
        // is destroyed.
        val shadowView = requireView().findViewById<View>(R.id.shadowView)
        shadowView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showErrorState(message: ErrorMessage) {
        // The error goes to errorManager first, even when nothing is shown on screen.
        errorManager.sendError(MetricaErrorSignature.notificationsESFragmentShowError, message)
        // isVisible is the fragment's own visibility. When it is visible, the error view replaces
        // the content view and the message's indication is shown.
        requireView().findViewById<View>(R.id.viewError).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        requireView().findViewById<NestedScrollView>(R.id.viewContent).setVisibility(if (isVisible) View.GONE else View.VISIBLE)
        if (isVisible) {
            view?.setCustomError(message.indication)
        }
    }


    /**
     * onAttach passes it.isEmpty() as the first argument. An empty list gives true, which hides
     * the filters and content and shows viewNotifications. The wrapper depends on the second
     * argument, and the only call shown leaves that false, so the wrapper stays GONE.
     */
    private fun setContentState(showNotifications: Boolean = false, showNotificationView: Boolean = false) {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters).setVisibility(if (showNotifications) View.GONE else View.VISIBLE)
        requireView().findViewById<NestedScrollView>(R.id.viewContent).setVisibility(if (showNotifications) View.GONE else View.VISIBLE)
        requireView().findViewById<View>(R.id.viewNotifications).setVisibility(if (showNotifications) View.VISIBLE else View.GONE)
        requireView().findViewById<FrameLayout>(R.id.notificationViewWrapper).setVisibility(if (showNotificationView) View.VISIBLE else View.GONE)
    }

    private fun onLoadingStateChanged(state: BaseViewModel.LoadState) {
        // LOADING shows the loading view. SUCCESS shows the content. Any other state hides both.
        requireView().findViewById<FrameLayout>(R.id.viewLoading).setVisibility(if (state == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE)
        requireView().findViewById<NestedScrollView>(R.id.viewContent).setVisibility(if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE)
    }

    override fun getLayoutId() = layoutRes

    override fun onAttach(viewModel: NotificationsESViewModel) {

        // A tap on the toolbar's navigation button fires initialLoadEvents. The view model turns
        // that into a replayed dateEvents.
        ToolbarEvents.navigationClicks(requireView().findViewById<Toolbar>(R.id.toolbar))
            .bindTrigger(viewModel.initialLoadEvents)

        searchFiltersAdapter.filterClicks.bindTrigger(viewModel.filterEvents)

        val filters = ArrayList<Search.Filter>()
        // The range 0..5 includes both ends, so six filters are added, with ids "0" to "5" and
        // labels "Filter 0" to "Filter 5".
        for (index in 0..5) {
            filters.add(Search.Filter(index.toString(), "Filter $index"))
        }
        searchFiltersAdapter.submitFilters(filters)

        // Each new list replaces the adapter's list, and notifyDataSetChanged redraws every row.
        viewModel.notifications.getData().bindStateFn {
            setContentState(it.isEmpty())
            adapter.notifications = it
            adapter.notifyDataSetChanged()
        }

        viewModel.notifications.state.bindStateConsumer(stateConsumer)

        viewModel.dateEvents.bindObservable(refreshListener)

        // A tapped action is passed on as a search query. The view model opens it as a
        // CustomTabLink.
        adapter.actionClicks.bindTrigger(viewModel.searchQueries)

        viewModel.errors.bindStateFn {
            showErrorState(it)
        }
    }
}
