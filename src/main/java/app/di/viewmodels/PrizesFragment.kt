/*
 * Shows the player's prizes as a categorized list that switches between possible and received
 * rewards. Radio group changes, pull-to-refresh and button clicks are fed into relays on
 * PrizesViewModel. The view model's rewards data and load state come back into the list adapter
 * and into the loading, error and empty views. Tapping a category opens a PrizeDetailSheet, and
 * its game and detail clicks are forwarded to the view model through two local relays.
 * categoriesAdapter is created in initViews and read by bindRewards, so the list must be set up
 * before any rewards are delivered.
 */
package app.di.viewmodels

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.bindToolbarWithContent
import app.support.fadeIn
import app.support.fadeOut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import io.PrizesCategoriesAdapter
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter.LOAD_POSSIBLE
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter.LOAD_RECEIVED
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

class PrizesFragment : BaseVmFragment<PrizesViewModel>() {

    override fun getScreenName(): String = screenTag

    override fun getLayoutId(): Int = R.layout.fragment_prizes

    override fun getAnalyticsEventName(): String = screenTitle

    /**
     * Lazy, so provideViewModel runs only on the first read of viewModel, which may be
     * setupCategoriesList rather than onAttach.
     */
    private val viewModelLazy = lazy {
        provideViewModel(PrizesViewModel::class.java)
    }

    override val viewModel: PrizesViewModel by viewModelLazy

    /**
     * Kept as fields so the same consumer instances are handed to bindStateConsumer on each
     * attach.
     */
    private val rewardsObserver = Consumer<Rewards> {
        bindRewards(it)
    }

    private val stateObserver = Consumer<BaseViewModel.LoadState?> {
        updateStateViews(it)
    }

    override fun initViews(v: View) {
        // Deferred with post so the collapsing binding runs on a later main-thread pass instead of
        // inside initViews.
        v.post {
            applyCollapsing()
        }
        setupCategoriesList()
    }

    override fun onAttach(vm: PrizesViewModel) {
        super.onAttach(vm)

        // Maps the checked radio button id to the prizes filter
        val filterChanges = requireView().findViewById<RadioGroup>(ViewIds.radioGroupPrizes).checkedChanges()
                .map {
                    // Any other id falls back to LOAD_POSSIBLE. That includes -1, which RadioGroup
                    // reports when nothing is checked. checkedChanges also emits the current
                    // checked id on subscribe, so the view model gets a starting filter at once.
                    when (it) {
                        requireView().findViewById<RadioButton>(ViewIds.radioPossible).id -> LOAD_POSSIBLE
                        requireView().findViewById<RadioButton>(ViewIds.radioReceived).id -> LOAD_RECEIVED
                        else -> LOAD_POSSIBLE
                    }
                }

        filterChanges.bindTrigger(vm.filterRelay)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).refreshes().bindTrigger(vm.loadPrizesRelay)
        vm.rewardsState.getData().bindStateConsumer(rewardsObserver)
        // This only reveals the error view. Hiding it again is left to updateStateViews when a
        // later LOADING or SUCCESS state arrives.
        vm.rewardsState.error.bindObservableFn {
            requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
        }
        vm.rewardsState.state.bindStateConsumer(stateObserver)

        requireView().findViewById<MaterialButton>(ViewIds.buttonToGames).clicks().bindTrigger(vm.allGamesClickRelay)
        requireView().findViewById<MaterialButton>(ViewIds.buttonReceivableToGames).clicks().bindTrigger(vm.allGamesClickRelay)
        requireView().findViewById<ImageView>(ViewIds.navigationBack).clicks().bindTrigger(vm.refreshRelay)
        vm.reloadRelay.bindObservable(refreshConsumer())

        // Clicks raised inside the detail sheet reach the view model through these two relays, not
        // by direct calls from the sheet.
        prizeClicks.bindTrigger(vm.gameClickRelay)
        detailClicks.bindTrigger(vm.gameSelectedRelay)
    }

    /**
     * Picks the reward set by viewModel.currentFilter at delivery time, not by which request
     * produced the data. An empty or null list fades in the matching empty view, but the adapter
     * is still updated so old items are replaced. Empty views are never hidden here; only a
     * LOADING state fades them out. A filter value other than the two known ones shows the
     * receivable rewards.
     */
    private fun bindRewards(rewards: Rewards) {
        when (viewModel.currentFilter) {
            LOAD_POSSIBLE -> {
                if (rewards.receivableRewards.rewardsList.isNullOrEmpty()) {
                    requireView().findViewById<View>(ViewIds.viewEmptyReceivable).fadeIn()
                }

                categoriesAdapter.update(
                        rewards.receivableRewards.types,
                        rewards.receivableRewards.rewardsList,
                        LOAD_POSSIBLE
                )
            }
            LOAD_RECEIVED -> {
                if (rewards.receivedRewards.rewardsList.isNullOrEmpty()) {
                    requireView().findViewById<View>(ViewIds.viewEmpty).fadeIn()
                }

                categoriesAdapter.update(
                        rewards.receivedRewards.types,
                        rewards.receivedRewards.rewardsList,
                        LOAD_RECEIVED
                )
            }
            else -> {
                categoriesAdapter.update(
                        rewards.receivableRewards.types,
                        rewards.receivableRewards.rewardsList,
                        LOAD_POSSIBLE
                )
            }
        }
    }

    /**
     * Has three outcomes. LOADING shows the spinner view and hides everything else. SUCCESS shows
     * the list. Any other value, null included, is treated as an error. The swipe-refresh
     * indicator is cleared for every non-loading state. Outside LOADING the empty views are left
     * as bindRewards set them.
     */
    private fun updateStateViews(state: BaseViewModel.LoadState?) {
        if (state == BaseViewModel.LoadState.LOADING) {
            requireView().findViewById<LinearLayout>(ViewIds.viewLoading).fadeIn()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerCategories).fadeOut()
            requireView().findViewById<FrameLayout>(ViewIds.viewPrizesSections).fadeOut()
            requireView().findViewById<View>(ViewIds.viewError).fadeOut()
            requireView().findViewById<View>(ViewIds.viewEmpty).fadeOut()
            requireView().findViewById<View>(ViewIds.viewEmptyReceivable).fadeOut()
        } else {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).isRefreshing = false

            if (state == BaseViewModel.LoadState.SUCCESS) {
                requireView().findViewById<LinearLayout>(ViewIds.viewLoading).fadeOut()
                requireView().findViewById<View>(ViewIds.viewError).fadeOut()
                requireView().findViewById<FrameLayout>(ViewIds.viewPrizesSections).fadeIn()
                requireView().findViewById<RecyclerView>(ViewIds.recyclerCategories).fadeIn()
            } else {
                requireView().findViewById<View>(ViewIds.viewError).fadeIn()
                requireView().findViewById<LinearLayout>(ViewIds.viewLoading).fadeOut()
                requireView().findViewById<FrameLayout>(ViewIds.viewPrizesSections).fadeOut()
                requireView().findViewById<RecyclerView>(ViewIds.recyclerCategories).fadeOut()
            }
        }
    }

    private fun setupCategoriesList() {
        // Category taps either go straight to viewModel.showPrizeList or open the bottom sheet
        // through showBottomDialog. Reading viewModel here can be what first creates it.
        categoriesAdapter = PrizesCategoriesAdapter(viewModel::showPrizeList, ::showBottomDialog)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerCategories).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoriesAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun applyCollapsing() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).bindToolbarWithContent(
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutCollapsing),
                true,
                Color.BLACK,
                false,
                requireView().findViewById<Toolbar>(ViewIds.toolbar)
        )
    }

    /**
     * A new sheet is created on each call and shown through the parent fragment manager. Its
     * handlers push the clicked Game into prizeClicks or detailClicks, which onAttach has bound to
     * the view model.
     */
    private fun showBottomDialog(list: ReceiveList, filter: PrizesFilter) {
        PrizeDetailSheet.newInstance(list, filter).apply {
            gameClickHandler = {
                prizeClicks.accept(it)
            }
            detailClickHandler = {
                detailClicks.accept(it)
            }
            show(this@PrizesFragment.parentFragmentManager, "PrizeDetailSheetDialog")
        }
    }

    private lateinit var categoriesAdapter: PrizesCategoriesAdapter

    /**
     * PublishRelay delivers only to current subscribers and never errors or completes. A click
     * emitted before onAttach binds these relays is dropped.
     */
    private val prizeClicks = com.jakewharton.rxrelay2.PublishRelay.create<Game>()
    private val detailClicks = com.jakewharton.rxrelay2.PublishRelay.create<Game>()

    companion object {

        private const val screenTitle = "My Prizes"
        private const val screenTag = "PrizesFragment"

        // Wraps a fresh fragment as a NavigationScreen for the navigation layer.
        fun newInstance(): NavigationScreen = PrizesFragment().toFeatureScreen()
    }
}
