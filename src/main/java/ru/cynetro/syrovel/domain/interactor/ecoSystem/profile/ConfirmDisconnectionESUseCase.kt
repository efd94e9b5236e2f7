/*
 * Sends a confirmation code to the profile repository's confirmDisconnection call and emits its
 * Boolean result.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ConfirmDisconnectionESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ConfirmDisconnectionESUseCase.Params, Boolean>() {
    override fun createObservable(params: Params?): Observable<Boolean> {
        // A null Params fails fast with IllegalStateException, while an empty code string is
        // passed on as is.
        checkNotNull(params) { "ConfirmDisconnectionESUseCase.Params must not be null" }
        return profileRepository.confirmDisconnection(params.code)
    }

    data class Params(val code: String)
}
