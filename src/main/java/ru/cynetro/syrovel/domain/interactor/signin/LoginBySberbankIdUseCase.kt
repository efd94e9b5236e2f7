/*
 * Sends an authorization code to the auth repository's loginBySberbankId and relays its
 * RegDataOrSession stream, with no transformation of the result.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RegDataOrSession
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class LoginBySberbankIdUseCase(private val authRepository: AuthRepository) : UseCase<LoginBySberbankIdUseCase.Params, RegDataOrSession>() {


    override fun createObservable(params: Params?): Observable<RegDataOrSession> {
        // With no params there is no code to send, so null throws IllegalStateException when
        // createObservable is called.
        return if (params != null)
            authRepository.loginBySberbankId(params.authCode)
        else
            throw IllegalStateException("LoginBySberbankIdUseCase.Params must not be null")
    }

    data class Params(val authCode: String)
}
