/*
 * Confirms an account disconnection by sending the code from Params to
 * ProfileRepository.confirmDisconnection and returning its Boolean stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ConfirmDisconnectionUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ConfirmDisconnectionUseCase.Params, Boolean>() {

    data class Params(val code: String)

    /**
     * A null params throws IllegalStateException when the stream is built, so confirmDisconnection
     * is never called without a code.
     */
    override fun createObservable(params: Params?): Observable<Boolean> {
        return profileRepository.confirmDisconnection(
                params?.code ?: throw java.lang.IllegalStateException("ConfirmDisconnectionUseCase.Params must not be null")
        )
    }
}
