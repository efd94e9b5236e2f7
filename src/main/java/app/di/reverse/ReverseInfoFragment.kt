/*
 * Shows reverse-converter information with a collapsing toolbar, a help button that opens a rules
 * bottom sheet, and a button that opens a store page. onAttach feeds view clicks into
 * ReverseInfoViewModel input relays. Its output relays and rules state come back to private
 * consumers, which show the sheet, open the store, switch between loading, content and error
 * views, and show error text. The mode passed to newInstance only decides whether the no-payments
 * container is visible.
 */
package app.di.reverse

import android.graphics.Color
import android.view.View
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_reverse_info.*
import app.navigation.NavigationScreen
import io.reactivex.functions.Consumer as ValueConsumer
import app.di.base.ReverseRulesSheet
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.bindToolbarAlpha
import app.support.fadeIn
import app.support.fadeOut
import app.support.setCustomError
import view.binding.ToolbarEvents

class ReverseInfoFragment : BaseVmFragment<ReverseInfoViewModel>() {

    enum class ReverseInfoMode {
        COMMON,
        NO_PAYMENTS
    }

    /**
     * Only newInstance sets this, and it is a plain field, so an instance made any other way stays
     * COMMON.
     */
    private var mode: ReverseInfoMode = ReverseInfoMode.COMMON

    override fun getAnalyticsEventName(): String {
        return "ReverseInfoFragment"
    }

    override fun getScreenName() = "Reverse info"

    override fun getLayoutId() = R.layout.fragment_reverse_info

    override val viewModel by lazy { createViewModel(ReverseInfoViewModel::class.java) }

    override fun onAttach(vm: ReverseInfoViewModel) {
        // Toolbar clicks feed helpClicks, which the view model turns into reloadEvents, and those
        // are handled by refreshListener.
        ToolbarEvents.clicks(toolbar).bindTrigger(vm.helpClicks)
        btnReverseHelp.clicks().bindTrigger(vm.rulesClicks)
        btnOpenSber.clicks().bindTrigger(vm.zaltaFenClicks)

        vm.reloadEvents.bindObservable(refreshListener)
        vm.rulesEvents.bindObservable(rulesObserver)
        vm.zaltaFenEvents.bindObservable(zaltaFenClickObserver)

        vm.rulesState.state.bindStateConsumer(zaltaFenStateObserver)
        vm.rulesState.error.bindObservable(errorObserver)
    }

    override fun initViews(view: View) {
        appBarLayout.bindToolbarAlpha(
            layoutCollapsing,
            true,
            Color.BLACK
        )

        // Every mode other than NO_PAYMENTS hides the container with GONE, so it also takes no
        // layout space.
        noPaymentsContainer.visibility = if (mode == ReverseInfoMode.NO_PAYMENTS) View.VISIBLE else View.GONE
    }

    private val errorObserver = ValueConsumer<ErrorMessage> {
        viewError.setCustomError(it.indication)
        viewError.visibility = View.VISIBLE
    }

    /**
     * Opens a fresh bottom sheet holding the loaded rules. The view model sends rulesEvents only
     * once rules data exists.
     */
    private val rulesObserver = ValueConsumer<ReverseConverterRules> { rules ->
        ReverseRulesSheet.newInstance(rules)
            .show(parentFragmentManager, "ReverseHelpNoPaymentsBottomSheetFragment")
    }

    /**
     * Decides which of the loading, content and error views is shown for each load state. SUCCESS
     * fades a view only when it is not already in the target visibility, so a repeated SUCCESS
     * does not restart animations. INITIAL hides all three views at once, without animation. A
     * null state matches no branch and changes nothing.
     */
    private val zaltaFenStateObserver = ValueConsumer<BaseViewModel.LoadState?> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                viewLoading.fadeIn()
                nestedScrollView.visibility = View.GONE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                if (viewLoading.visibility == View.VISIBLE) {
                    viewLoading.fadeOut()
                }

                if (nestedScrollView.visibility != View.VISIBLE) {
                    nestedScrollView.fadeIn()
                }
            }
            BaseViewModel.LoadState.FAILURE -> {
                if (viewLoading.visibility == View.VISIBLE) {
                    viewLoading.fadeOut()
                }

                if (viewLoading.visibility != View.VISIBLE) {
                    viewError.fadeIn()
                }
            }
            BaseViewModel.LoadState.INITIAL -> {
                nestedScrollView.visibility = View.GONE
                viewLoading.visibility = View.GONE
                viewError.visibility = View.GONE
            }
        }
    }

    private val zaltaFenClickObserver = ValueConsumer<Unit> {
        SberbankIdActivity.openStorePage(requireContext())
    }

    companion object {
        fun newInstance(type: ReverseInfoMode): ReverseInfoFragment {
            val fragment = ReverseInfoFragment()
            fragment.mode = type
            return fragment
        }

        /**
         * Wraps a new instance as a navigation screen. With no argument it uses COMMON, which
         * keeps the no-payments block hidden.
         */
        fun createScreen(type: ReverseInfoMode = ReverseInfoMode.COMMON): NavigationScreen {
            return newInstance(type).toFeatureScreen()
        }
    }

}
