/*
 * Exposes the repository's onboarding stream as a use case emitting UpdateInfo, taking no input.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class UpdateInfoUseCase(private val repository: Syrovel30Repository) : UseCase<Unit, UpdateInfo>() {
    override fun createObservable(request: Unit?): Observable<UpdateInfo> {
        // The Unit parameter, null or not, is ignored; each call returns onboarding().
        return repository.onboarding()
    }
}
