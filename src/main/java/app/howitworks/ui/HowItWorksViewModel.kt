/*
 * Loads the screen data through HowItWorksUseCase into screenDataState and decides what the
 * continue button does. The button's action depends on the loaded data's buttonAction, and the
 * fragment answers continueEvents itself.
 */
package app.howitworks.ui

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.privileges2.SelectPrivilegesFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.updateinfo.UpdateInfoDetailFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.HWButtonBehavior
import ru.cynetro.syrovel.domain.entities.HowItWorksScreenData
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase

class HowItWorksViewModel(
    private val useCase: HowItWorksUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Fed by the fragment's continue button and handled by the binding made in onPause.
     */
    val behaviorEvents = EventRelay<HowItWorksFragment.Behavior>()
    /**
     * Observed by the fragment, which passes each emission to refreshConsumer.
     */
    val continueEvents = SharedRelay<Unit>()
    val screenDataState = StateHolder<HowItWorksScreenData>()

    fun onBehaviorSet(behavior: HowItWorksFragment.Behavior) {
        when (behavior) {
            HowItWorksFragment.Behavior.HELP_VIEWING -> appMetricaHelper.trackHelpViewing()
            else -> {
            }
        }
    }

    fun onLinkClicked(link: String) {
        pushSecondaryRoute(UpdateInfoDetailFragment.createScreen())
    }

    fun loadScreenData() {
        useCase.subscribe(observeResult(screenDataState)).addDisposableRef()
    }

    /**
     * Each call starts a new load and binds a new handler for behaviorEvents.
     */
    override fun onPause() {
        loadScreenData()

        bindEvent(behaviorEvents) { behavior ->
            if (screenDataState.getData().hasValue()) {
                when (screenDataState.getData().value.buttonAction) {
                    HWButtonBehavior.PrivilegesMain -> sendReplay(continueEvents, Unit)
                    HWButtonBehavior.PrivilegesChanges -> {
                        appMetricaHelper.trackPrivilegesChanges()
                        pushSecondaryRoute(SelectPrivilegesFragment.createFragment())
                    }
                    else -> {
                    }
                }
            } else {
                sendReplay(continueEvents, Unit)
            }
        }
    }
}
