/*
 * Shows the levels list in a RecyclerView driven by the injected levelsController, with
 * LevelsController2 as a lazily created view model. initViews connects the list to the
 * controller's adapter. onAttach routes each view-model result's data to a controller consumer,
 * its load state to the shared progress-bar handler and its error to errorManager, and turns
 * controller clicks into view-model triggers. Hint strings coming back from the view model open
 * one bottom sheet at a time, held in dialog until dismissed.
 */
package ru.cynetro.syrovel.presentation.levels

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel as BaseViewModel
import view.binding.navigationClicks as b
import com.airbnb.epoxy.EpoxyVisibilityTracker as w_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.feature.FeatureViewModelFragment
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import app.navigation.NavigationScreen
import timber.log.Timber
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesDialogFragment
import ru.melrano.syrovel.R

/**
 * Экран статуса пользователя
 * Объединяет левел, вип
 */
class LevelsFragment : FeatureViewModelFragment<LevelsController2>() {

    /**
     * Identifiers handed to FeatureViewModelFragment for the screen name, the analytics event and
     * the Feature this screen belongs to.
     */
    override fun getScreenName() = "LevelsFragment"

    override fun getAnalyticsEventName() = "Levels"

    override fun getFeature() = Feature.LevelsScreen

    /**
     * Set by injection; initViews and onAttach both read it, so injection must come before either
     * of them, or the lateinit access throws.
     */
    @Inject
    lateinit var levelsController: LevelsController

    /**
     * The one hint sheet currently built; it is non-null from buildHintDialog until
     * dismissHintDialog clears it.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId() = R.layout.fragment_levels

    /**
     * createViewModel runs on the first read of viewModel, not when the fragment is constructed.
     */
    private val viewModelLazy = lazy { createViewModel(LevelsController2::class.java) }

    override val viewModel: LevelsController2 get() = viewModelLazy.value

    override fun initViews(view: View) {
        val levelsRv = view.findViewById<RecyclerView>(ViewIds.recyclerViewLevels)
        levelsRv.layoutManager = LinearLayoutManager(requireContext())
        // The controller's adapter supplies the rows; the same controller receives the data later,
        // in onAttach.
        levelsRv.adapter = levelsController.adapter
        w_2().attach(levelsRv)

    }

    /**
     * Reads view!!, so it must run after the fragment's view exists; otherwise it throws.
     */
    override fun onAttach(vm: LevelsController2) {
        // Registered as a lifecycle observer, so the controller receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(levelsController)

        val toolbar = view!!.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.b().bindTrigger(vm.screenShown)
        //request
        vm.privilegeLevelsResult.getData().bindStateConsumer(levelsController.consumeLevels())
        // Privilege levels and the quest list both push their load state into resultStateConsumer,
        // so the last state from either decides the spinner; for example, quest list LOADING after
        // privilege SUCCESS shows it again.
        vm.privilegeLevelsResult.state.bindStateConsumer(resultStateConsumer)
        // Each failed request is reported under its own MetricaErrorSignature, so the two sources
        // stay apart.
        vm.privilegeLevelsResult.error.bindObservableFn {
            errorManager.sendError(
                MetricaErrorSignature.levelsFragmentGetPrivilegeLevelsResult,
                it
            )
        }
        vm.brivoZoLevelStatusResult.getData().bindStateConsumer(levelsController.consumeBrivoZoLevelStatus())
        vm.selectedCategories.bindStateConsumer(levelsController.consumeCategories())
        vm.questListResult.getData().bindStateConsumer(levelsController.consumeQuestList())
        vm.questListResult.state.bindStateConsumer(resultStateConsumer)
        vm.questListResult.error.bindObservableFn { errorManager.sendError(MetricaErrorSignature.levelsFragmentGetQuestListResult, it) }

        //effect
        levelsController.changeBonusCategoriesClicks().bindConsumer(vm.refreshRelay)
        levelsController.categoriesWithExtraBonusesClicks().bindConsumer(vm.refreshRelay)
        // Both category click streams above feed vm.refreshRelay, and every emission there opens a
        // new change-categories sheet.
        vm.refreshRelay.bindConsumer(createChangeCategoriesConsumer(childFragmentManager))
        levelsController.brivoZoInsteadCategoriesClicks().bindConsumer(vm.progressVisibility)

        //effect
        vm.retryRequest.bindObservable(refreshConsumer())

        levelsController.monthSelectorClicks().bindTrigger(vm.seasonsLinkClick)
        levelsController.urlClicks().bindTrigger(vm.sberbankOnlineLinkClick)
        levelsController.partnersAndOffersClicks().bindTrigger(vm.openInfoClick)
        levelsController.exchangeClicks().bindTrigger(vm.bonusToRublesClick)
        levelsController.partnerSberbankClicks().bindTrigger(vm.amountClick)

        // These are plain consumer properties on the controller, not streams, so they are assigned
        // rather than bound.
        levelsController.categoryInfoClicks = vm.levelClick.consumer
        levelsController.questInfoClicks = vm.levelNameClick.consumer
        levelsController.bonusCategoriesInfoClicks = vm.questClick.consumer

        // levelClickRequest shows the sheet with the layout's own title, nameClickRequest hides
        // the title, and questClickRequest sets the bonus-categories title.
        vm.levelClickRequest.bindObservable(createPrivilegeHintConsumer())
        vm.nameClickRequest.bindObservable(createQuestHintConsumer())
        vm.questClickRequest.bindObservable(createBonusCategoriesHintConsumer())

        // Retry reloads everything through vm.loadAll, while snackBarMessages below go to the
        // controller instead of a snackbar.
        vm.errorMessages.bindStateConsumer(errorSnackbarWithAction(R.string.common_retry) {
            vm.loadAll()
        })

        vm.snackBarMessages.bindStateFn {
            levelsController.setPrivilegeError(it)
        }
    }

    private fun createChangeCategoriesConsumer(fragmentManager: FragmentManager): Consumer<Unit> {
        return Consumer {
            openChangeCategories(fragmentManager)
        }
    }

    /**
     * A fresh dialog is created on each call; its dismissSubject reloads privilege levels, and
     * addDisposable registers that subscription with the fragment.
     */
    private fun openChangeCategories(fragmentManager: FragmentManager) {
        val dialog = ChangeCategoriesDialogFragment()
        dialog.dismissSubject.subscribe {
            viewModel.loadPrivilegeLevels()
        }.addDisposable()
        dialog.show(fragmentManager, "change_categories_bottom_sheet")
    }

    private fun createPrivilegeHintConsumer(): Consumer<String> {
        return Consumer {
            showPrivilegeHint(it)
        }
    }

    /**
     * buildHintDialog returns null only when there is no activity and no existing sheet; then
     * nothing is shown.
     */
    private fun showPrivilegeHint(hint: String) {
        buildHintDialog(hint)?.show()
    }

    /**
     * The close button, the OK button and the sheet's dismiss listener all reach dismissHintDialog
     * through this consumer.
     */
    private fun createDismissConsumer(): Consumer<Unit> {
        return  Consumer {
            dismissHintDialog(it)
        }
    }

    private fun createQuestHintConsumer(): Consumer<String> {
        return Consumer {
            showQuestHint(it)
        }
    }

    private fun showQuestHint(hint: String) {
        buildHintDialog(hint, hideTitle = true)?.show()
    }

    private fun createBonusCategoriesHintConsumer(): Consumer<String> {
        return Consumer {
            showBonusCategoriesHint(it)
        }
    }

    private fun showBonusCategoriesHint(hint: String) {
        val title = getString(R.string.level_bonus_categories_hint_title)
        buildHintDialog(hint, title)?.show()
    }

    private val resultStateConsumer = Consumer<BaseViewModel.LoadState> {
        onResultStateChanged(it)
    }

    /**
     * SUCCESS hides the spinner only when the controller already has content, so an empty result
     * keeps it visible; null or any other state changes nothing.
     */
    private fun onResultStateChanged(state: BaseViewModel.LoadState?) {
        Timber.d("levelsResultState $state")
        when (state) {
            BaseViewModel.LoadState.INITIAL,
            BaseViewModel.LoadState.LOADING -> {
                view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                if (!levelsController.isEmpty()) {
                    view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                }
            }
            BaseViewModel.LoadState.FAILURE -> {
                view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * While dialog is non-null it is returned as it is, so a hint request made while a sheet is
     * open shows that sheet with its old text; a new sheet is inflated only after dismissal clears
     * the field.
     */
    private fun buildHintDialog(
        hint: String,
        title: String? = null,
        hideTitle: Boolean = false
    ): Dialog? {
        val safeContext: Activity? = activity
        if (safeContext != null && dialog == null) {
            val view = LayoutInflater.from(safeContext).inflate(R.layout.bottom_sheet_category_hint, null)
            // title replaces the layout's text only when it is given; hideTitle hides the view
            // either way.
            title?.let { view.findViewById<TextView>(ViewIds.dialogTitle).text = it }
            view.findViewById<TextView>(ViewIds.dialogTitle).visibility =
                if (hideTitle) View.GONE else View.VISIBLE
            view.findViewById<TextView>(ViewIds.dialogText).text = hint
            view.findViewById<ImageButton>(ViewIds.buttonClose)
                .clicks().subscribe(createDismissConsumer())
            view.findViewById<MaterialButton>(ViewIds.buttonOk)
                .clicks().subscribe(createDismissConsumer())
            // Being cancelable lets the back press or an outside touch close the sheet, and that
            // path also runs the dismiss listener, so dialog is cleared however the sheet closes.
            dialog = BottomSheetDialog(safeContext).apply {
                setCancelable(true)
                setContentView(view)
            }.apply {
                setOnDismissListener { this@LevelsFragment.onHintDialogDismissed(it) }
            }

        }
        return dialog
    }

    /**
     * It dismisses before clearing; the dismissal runs onHintDialogDismissed, which calls back
     * here, and that second pass also leaves dialog null.
     */
    private fun dismissHintDialog(unit: Unit) {
        dialog?.dismiss()
        dialog = null
    }

    private fun onHintDialogDismissed(dialogInterface: DialogInterface) {
        createDismissConsumer().accept(Unit)
    }


    companion object Factory {

        /**
         * Wraps a new instance as a NavigationScreen through toFeatureScreen.
         */
        fun newScreen(): NavigationScreen {
            return LevelsFragment().toFeatureScreen()
        }

    }
}
