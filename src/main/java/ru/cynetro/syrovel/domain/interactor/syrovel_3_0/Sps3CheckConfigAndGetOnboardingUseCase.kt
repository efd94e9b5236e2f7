/*
 * Loads the config with true as its argument and requests onboarding info only when the config
 * says onboarding is due.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class Sps3CheckConfigAndGetOnboardingUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, UpdateInfo>() {

    override fun createObservable(params: Unit?): Observable<UpdateInfo> =
        repository.getConfig(true)
            .filter { it.onboard }
            .flatMap { repository.onboarding() }
}
