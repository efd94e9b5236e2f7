/*
 * Requests a refreshed Session from the auth repository. It needs no input, so the Void params are
 * ignored and null may be passed.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RefreshSessionUseCase(private val authRepository: AuthRepository) : UseCase<Void, Session>() {
    override fun createObservable(params: Void?): Observable<Session> {
        return authRepository.refreshSession()
    }
}
