/*
 * Exchanges an access key for a Session by passing it to the auth repository's loginByAccessKey
 * and returning that stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class LoginByAccessKeyUseCase(private val authRepository: AuthRepository) : UseCase<LoginByAccessKeyUseCase.Params, Session>() {

    override fun createObservable(params: Params?): Observable<Session> {
        // Params carry the only input, so null params throw IllegalStateException instead of
        // producing a stream.
        return if (params != null)
            authRepository.loginByAccessKey(params.accessKey)
        else
            throw IllegalStateException("LoginByAccessKeyUseCase.Params must not be null")
    }

    data class Params(val accessKey: String)

}
