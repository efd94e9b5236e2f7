/*
 * Shows a list of charity funds and routes the user's taps back to CharityListViewModel. An
 * optional CharityInfo is read from the arguments and handed to the view model in onShow. In
 * onAttach, view model relays are tied to views. Info state fills the headline and the adapter.
 * Request state switches between shimmer placeholders, content and the error view. Toolbar
 * navigation, the retry button and the adapter's fund ids feed the view model's events. initViews
 * and onAttach both look views up through requireView(), so they must run only while the fragment
 * has a view.
 */
package charity

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.CharityFundAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.navigation.NavigationScreen
import app.support.bindToolbarAlpha
import app.support.setStatusBarColor
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

class CharityListFragment : BaseVmFragment<CharityListViewModel>() {
    /**
     * Lateinit, so it must be assigned before initViews or onAttach read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var charityListAdapter: CharityFundAdapter

    override fun getScreenName(): String = "CharityListFragment"

    override fun getAnalyticsEventName(): String = "Charity List"

    override val viewModel by lazy { provideViewModel(CharityListViewModel::class.java) }
    /**
     * Read once, lazily, under the same "ARG_FUND_LIST" key that both createScreen methods write.
     * It is null when there are no arguments or the key holds null.
     */
    private val charityInfo: CharityInfo? by lazy { arguments?.getSerializable("ARG_FUND_LIST") as CharityInfo? }


    /**
     * A getter rather than a stored value, so each read builds a new Consumer; onAttach reads it
     * once per binding.
     */
    private val infoListener: Consumer<CharityInfo>
        get() = Consumer { info ->
            requireView().findViewById<TextView>(ViewIds.textViewHeadline).apply {
                // An empty headline leaves the TextView's current text in place instead of
                // blanking it.
                if (info.headline.isNotEmpty()) {
                    text = info.headline
                }
            }
            // The fund list is submitted whether or not the headline was set.
            charityListAdapter.submitFunds(info.list)
        }

    // Switches between the shimmer placeholders, the loaded list and the error view.
    private val loadingStateListener: Consumer<BaseViewModel.LoadState>
        get() = Consumer { loadState ->
            if (loadState == BaseViewModel.LoadState.LOADING) {
                // The title is made INVISIBLE rather than GONE, so it keeps its space and the
                // header does not jump when loading ends.
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.viewError).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.textViewHeadline).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFunds).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerHeadline).visibility = View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerList).visibility = View.VISIBLE
                // Shimmers are started only after their layouts are made visible above.
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerHeadline).startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerList).startShimmer()
            } else if (loadState == BaseViewModel.LoadState.FAILURE) {
                // On failure the whole content container is hidden and only the error view with
                // the retry button remains.
                requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
            } else {
                // Any state other than LOADING or FAILURE is treated as loaded, restoring the
                // title, headline and list and hiding both shimmers.
                requireView().findViewById<TextView>(ViewIds.textViewTitle).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.viewError).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.textViewHeadline).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFunds).visibility = View.VISIBLE

                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerHeadline).apply {
                    visibility = View.GONE
                }

                requireView().findViewById<ShimmerFrameLayout>(ViewIds.layoutShimmerList).apply {
                    visibility = View.GONE
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_charity_list

    override fun initViews(view: View) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFunds).apply {
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is disabled so the list scrolls together with the surrounding
            // NestedScrollView instead of on its own.
            isNestedScrollingEnabled = false
            adapter = charityListAdapter
        }
        // APPEARING animates children that become visible, such as the content after the shimmers
        // are hidden.
        requireView().findViewById<NestedScrollView>(ViewIds.nestedScrollView).layoutTransition.apply {
            enableTransitionType(LayoutTransition.APPEARING)
        }
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).also {
            it.bindToolbarAlpha(requireView().findViewById<LinearLayout>(ViewIds.layoutCollapsing), true)
        }
        // The header background grows with the vertical scroll offset.
        requireView().findViewById<NestedScrollView>(ViewIds.nestedScrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            requireView().findViewById<AppCompatImageView>(ViewIds.background).apply { setPadding(paddingLeft, paddingTop, paddingRight, scrollY) }
        })
    }

    override fun onShow(vm: CharityListViewModel) {
        // A null charityInfo is ignored by setCharityInfo, leaving the view model to load the list
        // itself.
        vm.setCharityInfo(charityInfo)
    }

    override fun onAttach(vm: CharityListViewModel) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).also {
            // Navigation clicks become startEvent, which the view model turns into a replayed
            // reloadEvent.
            it.navigationClicks().bindTrigger(vm.startEvent)
        }
        vm.reloadEvent.bindObservable(refreshConsumer())
        vm.charityInfoState.bindStateConsumer(infoListener)
        charityListAdapter.fundIdStream.bindTrigger(vm.fundSelectEvent)
        // Request state drives which of the shimmer, content or error layouts are shown.
        vm.listRequest.state.bindStateConsumer(loadingStateListener)
        // Request errors are only reported here; the visible error state comes from the state
        // binding above.
        vm.listRequest.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.charityListFragmentHandleItemsVisibility, it)
        }
        // Retry taps reach retryEvent, which makes the view model run the fund list request again.
        requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).also {
            it.clicks().bindTrigger(vm.retryEvent)
        }
    }

    override fun hideKeyboard() {
        // Only sets the status bar to the charity color.
        setStatusBarColor(R.color.status_bar_charity)
    }

    companion object {
        /**
         * Passes the bundle through unchanged, so a caller-built "ARG_FUND_LIST" entry reaches
         * charityInfo.
         */
        fun newInstance(bundle: Bundle?) = CharityListFragment().apply { arguments = bundle }

        fun createScreen(fundList: CharityInfo? = null): NavigationScreen = CharityListFragment().apply {
            arguments = bundleOf("ARG_FUND_LIST" to fundList)
        }.toFeatureScreen()
    }
}
