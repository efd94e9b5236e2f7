/*
 * Shows a two-column grid of SberProduct items from TelveMexViewModel and switches between a
 * shimmer placeholder, the list, an empty state and an error panel as the load state changes.
 * initViews creates fragmentBinding and telveMexAdapter, and onAttach reads both, so initViews has
 * to run first. onAttach wires the view model's streams to the views and the view's clicks back to
 * the view model. Scroll offset is kept in viewModel.selectedPosition and restored by a global
 * layout listener, while viewDestroyed links onDestroyView, onLoadStateChanged and the back event.
 */
package app.telvemex

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import ui.binding.EmptySearchBinding
import ui.binding.RetryErrorBinding
import ui.binding.TelveMexBinding
import io.reactivex.functions.Consumer
import app.telvemex.ui.TelveMexAdapter
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.presentation.telveMex.TelveMexViewModel
import ru.melrano.syrovel.R
import app.support.setCustomError
import app.support.setStatusBarColor
import kotlin.math.max
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import view.binding.navigationClicks

class TelveMexFragment : BaseVmFragment<TelveMexViewModel>() {

    private lateinit var fragmentBinding: TelveMexBinding

    private val layoutResId = R.layout.fragment_sberbank_products

    /**
     * createViewModel runs only on the first read of viewModel, through the getter below.
     */
    private val viewModelLazy = lazy { createViewModel(TelveMexViewModel::class.java) }

    /**
     * Public and lateinit, so onAttach checks isInitialized before reading its items.
     */
    lateinit var telveMexAdapter: TelveMexAdapter

    // Set when the view is destroyed, cleared once the back event has been handled
    private var viewDestroyed = false

    // Restores the saved scroll position once the content is tall enough to reach it
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes can repeat while items arrive, so the listener stays registered until the
        // content can scroll far enough. Example: child 3000 px tall, viewport 1000, no padding
        // gives a target of 2000. A saved 2500 returns and waits for the next pass, while a saved
        // 1500 scrolls and removes the listener.
        override fun onGlobalLayout() {
            // Zero means there is nothing to restore, so the listener removes itself at once.
            if (viewModel.selectedPosition == 0) {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }
            val nestedScrollView = fragmentBinding.scrollView
            val scrollTarget = computeScrollTarget(nestedScrollView)
            if (scrollTarget < viewModel.selectedPosition) return
            fragmentBinding.scrollView.scrollTo(0, viewModel.selectedPosition)
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    private val productsObserver = Consumer<List<SberProduct>> { onProductsChanged(it) }
    private val loadStateObserver = Consumer<LoadState> { onLoadStateChanged(it) }

    private val viewEmptyBinding: EmptySearchBinding
        get() = fragmentBinding.emptyState

    private val viewErrorBinding: RetryErrorBinding
        get() = fragmentBinding.errorState

    private fun attachLayoutListener() {
        view?.viewTreeObserver?.apply {
            // Removing first keeps the same listener from being registered twice.
            removeOnGlobalLayoutListener(layoutListener)
            addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDestroyView() {
        // Set before the view goes away, so onLoadStateChanged and the back handler can tell a
        // recreated view from a first one.
        viewDestroyed = true
        fragmentBinding.productsRecycler.adapter = null
        // Pairs with addObserver in initViews.
        lifecycle.removeObserver(viewModel)
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops restoring while the fragment is not visible. attachLayoutListener registers the
        // listener again later.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    // Maximum scroll offset of the scroll view's content
    private fun computeScrollTarget(view: NestedScrollView): Int {
        if (view.childCount > 0) {
            val child = view.getChildAt(0)
            val childPadding = child.paddingBottom + child.paddingTop
            // max keeps the result at 0 when content is shorter than the viewport. Example: child
            // 800, view 1000 gives 0.
            return max(0, child.height - (view.height - childPadding))
        }
        return 0
    }

    override fun onAttach(vm: TelveMexViewModel) {
        vm.allServicesEvent.bindObservable(refreshListener)
        fragmentBinding.toolbar.navigationClicks().bindTrigger(vm.allServicesClicks)
        vm.productsState.getData().bindStateConsumer(productsObserver)
        vm.productsState.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.telveMexFragmentSberProductResult, it)
            showError(true, it.indication)
        }
        vm.productsState.state.bindStateConsumer(loadStateObserver)
        telveMexAdapter.itemClicks.bindTrigger(vm.sberProductClicks)
        vm.openDetailsEvent.bindObservableFn {
            // Opening details during a load keeps the shimmer running. Otherwise it reveals the
            // list and footer.
            if (vm.productsState.state.value == LoadState.LOADING) {
                startShimmer()
            } else {
                fragmentBinding.productsRecycler.isVisible = true
                fragmentBinding.copyrightContent.isVisible = true
                stopShimmer()
            }
            viewEmptyBinding.root.isVisible = false
            showError(false)
            errorManager.sendError(MetricaErrorSignature.telveMexFragmentShowError, "usage check".toMetricaErrorParams())
            if (::telveMexAdapter.isInitialized)
                // The empty state is shown only when the adapter holds no items.
                viewEmptyBinding.root.isGone = telveMexAdapter.items.isNotEmpty()
            else
                viewEmptyBinding.root.isVisible = false
        }
        fragmentBinding.refreshLayout.refreshes().bindTrigger(vm.retryClicks)
        vm.backEvent.bindObservableFn {
            // After 400 ms, a view recreated since the last destroy gets its list, footer and app
            // bar shown and scroll restore attached. The flag is cleared in either case.
            runAfterDelay(400) {
                if (viewDestroyed) {
                    viewEmptyBinding.root.isVisible = false
                    fragmentBinding.progressBar.isVisible = false
                    fragmentBinding.appBarLayout.isVisible = true
                    fragmentBinding.productsRecycler.isVisible = true
                    fragmentBinding.copyrightContent.isVisible = true
                    attachLayoutListener()
                }
                viewDestroyed = false
            }
        }
    }

    private fun onProductsChanged(list: List<SberProduct>) {
        telveMexAdapter.setItems(list)
    }

    /**
     * Loading hides everything but the shimmer. Any other state ends loading and shows the app
     * bar.
     */
    private fun onLoadStateChanged(loadState: LoadState) {
        if (loadState == LoadState.LOADING) {
            startShimmer()
            fragmentBinding.productsRecycler.isVisible = false
            fragmentBinding.copyrightContent.isVisible = false
            viewEmptyBinding.root.isVisible = false
            showError(false)
        } else {
            if (loadState.isSuccess()) {
                if (!viewDestroyed) {
                    fragmentBinding.productsRecycler.isVisible = true
                    fragmentBinding.copyrightContent.isVisible = true
                } else {
                    fragmentBinding.productsRecycler.isInvisible = true
                    fragmentBinding.copyrightContent.isInvisible = true
                    viewModel.backClicks.consumer.accept(Unit)
                }
            }
            // Only FAILURE opens the error panel. Other non-success states just end loading.
            if (loadState == LoadState.FAILURE) {
                showError(true)
            }
            resetLoadingState()
            fragmentBinding.progressBar.isVisible = false
            fragmentBinding.appBarLayout.isVisible = true
            fragmentBinding.refreshLayout.isRefreshing = false
        }
    }


    override fun initViews(view: View) {
        lifecycle.addObserver(viewModel)
        fragmentBinding = TelveMexBinding.bind(view)
        fragmentBinding.productsRecycler.apply {
            // Two columns, vertical. Nested scrolling is off so the outer NestedScrollView does
            // the scrolling.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = TelveMexAdapter().also { telveMexAdapter = it }
            isNestedScrollingEnabled = false
        }
        // The progress bar and hidden app bar apply only when the view is already shown.
        if (view.isShown) {
            fragmentBinding.progressBar.isVisible = true
            fragmentBinding.appBarLayout.isInvisible = true
        }

        // Each scroll stores scrollY for onGlobalLayout to restore later.
        fragmentBinding.scrollView.scrollChangeEvents()
            .subscribe { scrollEvent -> viewModel.selectedPosition = scrollEvent.scrollY }
    }

    override fun getScreenName(): String = "TelveMexFragment"

    override fun getAnalyticsEventName() = "TelveMex"

    override val viewModel: TelveMexViewModel
        get() = viewModelLazy.value

    override fun hideKeyboard() {
        // This override only resets the status bar color to the default.
        setStatusBarColor(R.color.status_bar_default)
    }

    override fun getLayoutId() = layoutResId

    /**
     * indication reaches setCustomError only when the panel is shown. Hiding the panel still stops
     * the shimmer through resetLoadingState.
     */
    private fun showError(visible: Boolean = true, indication: ErrorIndication? = null) {
        viewErrorBinding.root.setVisibility(if (visible) View.VISIBLE else View.GONE)
        resetLoadingState()
        if (visible) {
            this.view?.setCustomError(indication)
        }
    }

    private fun startShimmer() {
        fragmentBinding.shimmerLoading.startShimmer()
        fragmentBinding.shimmerLoading.setVisibility(View.VISIBLE)
    }

    private fun stopShimmer() {
        fragmentBinding.shimmerLoading.stopShimmer()
        fragmentBinding.shimmerLoading.setVisibility(View.GONE)
    }


    /**
     * Ends any loading shimmer. It is called both when loading finishes and whenever the error
     * panel changes.
     */
    private fun resetLoadingState() {
        stopShimmer()
    }
}
