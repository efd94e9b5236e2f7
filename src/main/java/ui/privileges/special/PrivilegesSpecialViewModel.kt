/*
 * Exposes special-privileges data as a StateHolder that the fragment observes; each onPause
 * subscribes PrivilegesSpecialUseCase so its results flow into specialData through observeResult.
 */
package ui.privileges.special

import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecial
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase

class PrivilegesSpecialViewModel(
    private val useCase: PrivilegesSpecialUseCase,
    preferences: Preferences
): BaseViewModel(preferences) {

    private val approveResult = StateHolder<PrivilegesApproveResultData>()
    val specialData = StateHolder<PrivilegesSpecial>()

    override fun onPause() {
        super.onPause()
        // A new subscription is started on every pause, and its disposable is registered through
        // addDisposableRef.
        useCase.subscribe(observeResult(specialData))
            .addDisposableRef()
    }

}
