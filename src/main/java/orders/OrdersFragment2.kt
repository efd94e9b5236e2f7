package orders

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.Page as PageData
import app.analytics3.SelectionListener
import app.analytics3.PageUtils
import ui.binding.OrdersBinding
import app.deeplink.toFeatureScreen
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import orderdetails.OrderDetailsBottomSheet
import orderfilter.OrderFilterAdapter
import orderfilter.OrderPreviewAdapter
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setCustomError
import app.support.showDialogIfAbsent
import app.support.toggleKeyboard
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

/**
 * Child fragment tag handed to showDialogIfAbsent when an order is selected, so the order details
 * sheet is looked up and shown under one fixed name.
 */
private const val ORDER_DETAILS_DIALOG_TAG = "OrderDetailsSheetDialog"

/**
 * Screen that lists orders. It pushes search, scroll, refresh, filter and click events into
 * OrdersViewModel and draws the pager state, pages, empty reasons and errors it sends back. It
 * also takes a list of recognised speech through SelectionListener to fill the search field.
 */
class OrdersFragment2 : BaseVmFragment<OrdersViewModel>(), SelectionListener {

    override fun getLayoutId(): Int = R.layout.fragment_orders

    /**
     * The view model is created on first access through createViewModel, and the viewModel
     * property delegates to this lazy.
     */
    private val viewModelLazy = lazy { createViewModel(OrdersViewModel::class.java) }
    override val viewModel by viewModelLazy

    override fun getScreenName(): String = "OrdersFragment"
    override fun getAnalyticsEventName(): String = "Orders"

    /**
     * Assigned in initViews. The toolbarBinding getter reads through it, so neither may be touched
     * before initViews has run.
     */
    private lateinit var fragmentBinding: OrdersBinding
    private val toolbarBinding get() = fragmentBinding.viewToolbarOrders

    @Inject
    lateinit var ordersAdapter: OrderPreviewAdapter

    @Inject
    lateinit var filtersAdapter: OrderFilterAdapter

    /**
     * Binds the layout, styles the search field and attaches both adapters. Reading isLanbeZaUser
     * here forces the lazy view model to be created.
     */
    override fun initViews(view: View) {
        fragmentBinding = OrdersBinding.bind(view)

        setupSearchView()

        fragmentBinding.recyclerViewOrders.adapter = ordersAdapter
        toolbarBinding.filtersRecycler.adapter = filtersAdapter
        // The filter row always has ALL, COUPONS and GIFT_CERTIFICATE. COUPONS_LANBEZA goes
        // between them only when isLanbeZaUser is true, so other users see three filters.
        filtersAdapter.setItems(buildList {
            add(OrderPreviewType.ALL)
            add(OrderPreviewType.COUPONS)
            if (viewModel.isLanbeZaUser()) add(OrderPreviewType.COUPONS_LANBEZA)
            add(OrderPreviewType.GIFT_CERTIFICATE)
        })
    }

    /**
     * Styles the SearchView's inner text field and close icon, which it finds by their appcompat
     * ids. Focus on the field shows shadowView as an overlay, and tapping that overlay ends the
     * search.
     */
    private fun setupSearchView() {
        val color = getColorCompat(R.color.grey_dusty)
        toolbarBinding.searchView.apply {
            findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
                setTextColor(Color.BLACK)
                setHintTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
            }
            findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            // Without this cap the expanded SearchView keeps its default maximum width instead of
            // stretching across the toolbar.
            maxWidth = Int.MAX_VALUE
            setIconified(true)

            setOnClickListener {
                it.requestFocus()
            }
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                fragmentBinding.shadowView.isVisible = hasFocus
            }
        }

        fragmentBinding.shadowView.setOnClickListener {
            dismissSearch(it)
        }
    }

    /**
     * Connects view events to view model inputs and view model outputs to rendering. It runs after
     * initViews, because every binding here goes through fragmentBinding.
     */
    override fun onAttach(viewModel: OrdersViewModel) {
        toolbarBinding.toolbar.navigationClicks().bindTrigger(viewModel.refreshTrigger)

        // The query only reaches searchTextInput after 500 ms with no further change. Typing "abc"
        // quickly sends just "abc", not "a" and "ab" as well.
        toolbarBinding.searchView.queryTextChanges()
                .debounce(500L, TimeUnit.MILLISECONDS).bindTrigger(viewModel.searchTextInput)

        PageUtils.scrollToEndEvents(fragmentBinding.recyclerViewOrders).bindTrigger(viewModel.loadNextPageRequests)

        // A pull-to-refresh counts as a retry. The spinner is turned off only when clearRequests
        // emits, further down.
        fragmentBinding.swipeRefreshOrders.refreshes().bindTrigger(viewModel.retryClicks)

        ordersAdapter.clicks.bindTrigger(viewModel.orderClicks)

        viewModel.ordersPager.observeState().bindConsumer(loadStateObserver)

        viewModel.ordersPager.observeLoading().subscribeTo {
            fragmentBinding.viewLoading.isVisible = it
        }

        viewModel.ordersPageResult.bindObservable(pageObserver)

        viewModel.emptyReason.bindStateFn {
            showErrorState(true, it)
        }

        filtersAdapter.clicks.bindRelay(viewModel.orderTypeFilter)

        viewModel.clearRequests.bindObservableFn {
            fragmentBinding.swipeRefreshOrders.isRefreshing = false
        }

        viewModel.reloadRequests.bindObservable(refreshListener)

        // The error view's button emits navigateToSection rather than a retry. In the empty state
        // its label comes from OrdersErrorType.buttonTextRes.
        fragmentBinding.viewError.retryButton.clicks().bindTrigger(viewModel.navigateToSection)

        viewModel.orderSelected.bindObservableFn { previewType ->
            childFragmentManager.showDialogIfAbsent(
                OrderDetailsBottomSheet.create(previewType),
                ORDER_DETAILS_DIALOG_TAG
            )
        }

        // Each error is sent to errorManager under the paginator signature before it is shown, so
        // the report happens even though showError also hides any empty state.
        viewModel.errorMessage.bindStateFn {
            errorManager.sendError(MetricaErrorSignature.ordersFragmentPaginatorErrorData, it)
            showError(errorIndication = it.indication)
        }
    }

    /**
     * Only the first entry is used, and an empty list does nothing. The search action item is
     * expanded before setQuery is called with submit set to true, so the query goes into a visible
     * field.
     */
    override fun onSelectionChanged(speech: List<String>) {
        speech.firstOrNull()?.let { searchInput ->
            toolbarBinding.toolbar.menu.findItem(R.id.actionSearch).expandActionView()
            toolbarBinding.searchView.setQuery(searchInput, true)
            toggleKeyboard()
        }
    }

    private fun dismissSearch(view: View) {
        toolbarBinding.searchView.clearFocus()
        fragmentBinding.shadowView.isVisible = false
        hideKeyboard(view)
    }

    /**
     * The injected filter adapter is held by the fragment, so its selection is set back to ALL
     * whenever the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        filtersAdapter.select(OrderPreviewType.ALL)
    }

    /**
     * LOADING clears both error presentations and swaps the list for the spinner. SUCCESS shows
     * the list. FAILURE hides both and leaves the error view to errorMessage. Any other state
     * changes nothing.
     */
    private val loadStateObserver = Consumer<LoadState> {
        when (it) {
            LoadState.LOADING -> {
                showError(show = false)
                showErrorState(show = false)
                fragmentBinding.viewLoading.isVisible = true
                fragmentBinding.recyclerViewOrders.isVisible = false
            }
            LoadState.SUCCESS -> {
                fragmentBinding.viewLoading.isVisible = false
                fragmentBinding.recyclerViewOrders.isVisible = true
            }
            LoadState.FAILURE -> {
                fragmentBinding.viewLoading.isVisible = false
                fragmentBinding.recyclerViewOrders.isVisible = false
            }
            else -> { }
        }
    }

    private val pageObserver = Consumer<PageData<OrderPreview>> {
        ordersAdapter.submitPage(it)
    }

    /**
     * The empty state is always cleared first, and that also hides viewError.root; the root is
     * then set again from show. Showing an error also dismisses the search, so the keyboard and
     * overlay do not cover it.
     */
    private fun showError(show: Boolean = true, errorIndication: ErrorIndication? = null) {
        showErrorState(show = false)
        fragmentBinding.viewError.root.isVisible = show
        if (show) {
            view?.setCustomError(errorIndication)
            dismissSearch(toolbarBinding.searchView)
        }
    }

    /**
     * The empty state reuses the viewError layout. With show true and a null type it returns from
     * the with block and leaves the views unchanged. The retry wrapper is hidden when the type
     * belongs to ALL, so that filter shows no button, while COUPONS would show one.
     */
    private fun showErrorState(show: Boolean = true, type: OrdersErrorType? = null) {
        if (show) {
            with(fragmentBinding.viewError) {
                val t = type ?: return@with
                root.isVisible = true
                errorImage.setImageResource(t.imageRes)
                errorTitle.text = getString(t.titleRes)
                errorDescription.text = getString(t.descriptionRes)
                viewRetryWrapper.isGone = t.previewType == OrderPreviewType.ALL
                retryButton.text = getString(t.buttonTextRes)
                fragmentBinding.recyclerViewOrders.isVisible = false
            }
        } else {
            with(fragmentBinding.viewError) {
                root.isVisible = false
                viewRetryWrapper.isVisible = false
            }
        }
    }

    companion object {

        /**
         * Wraps a new instance with toFeatureScreen to build the navigation target for this
         * screen.
         */
        fun createScreen() = OrdersFragment2().toFeatureScreen()
    }
}
