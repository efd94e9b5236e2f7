/*
 * Loads execution-details data into a state holder and, when the close relay fires, opens the
 * screen built by SelectPrivilegesFragment as a secondary route. The model is a lifecycle observer
 * through the j_2 alias, and its work starts in onPause. loadDetails subscribes the use case with
 * observeResult(screenData), so the view reads results from the holder that getScreenData returns.
 */
package ru.cynetro.syrovel.presentation.syrovel_3_0.executionDetails

import androidx.lifecycle.LifecycleObserver as j_2
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase
import app.privileges2.SelectPrivilegesFragment

class ExecutionDetailsViewModel(
    private val useCase: ExecutionDetailsUseCase,
    preferences: Preferences
) :
    BaseViewModel(preferences),
    j_2 {
    private val closeEvent = EventRelay<Unit>()
    private val screenData = StateHolder<ExecutionDetailsScreenData>()
    /**
     * Both getters return the same instances every time, so the view and this model share one
     * relay and one holder.
     */
    fun getCloseEvent(): EventRelay<Unit> = closeEvent
    fun getScreenData(): StateHolder<ExecutionDetailsScreenData> = screenData
    /**
     * Each call creates a new subscription and registers it through addDisposableRef.
     */
    fun loadDetails() {
        useCase.subscribe(
                observeResult(
                    screenData
                )
        ).addDisposableRef()
    }

    /**
     * Each call of onPause starts another load and binds closeEvent again.
     */
    override fun onPause() {
        loadDetails()
        // A close event opens the screen created by SelectPrivilegesFragment.createFragment.
        bindEvent(closeEvent) {
            pushSecondaryRoute(
                SelectPrivilegesFragment.createFragment()
            )
        }
    }
}
