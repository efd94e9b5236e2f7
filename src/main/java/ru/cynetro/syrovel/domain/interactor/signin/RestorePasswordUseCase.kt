/*
 * Forwards phone and birthday to AuthRepository.restorePassword and returns its
 * RestorePasswordData stream as the use case result.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RestorePasswordUseCase(
        private val authRepository: AuthRepository
) : UseCase<RestorePasswordUseCase.Params, RestorePasswordData>() {

    override fun createObservable(params: Params?): Observable<RestorePasswordData> {
        // Null params fails fast with IllegalArgumentException, unlike the IllegalStateException
        // from checkNotNull in registration.
        requireNotNull(params)
        return authRepository.restorePassword(params.phone, params.birthday)
    }

    data class Params(val phone: String, val birthday: String)
}
