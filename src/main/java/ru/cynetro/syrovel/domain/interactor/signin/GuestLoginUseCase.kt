/*
 * Starts a guest Session by relaying the auth repository's guestLogin stream. The Void params are
 * ignored, so null is the normal argument.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class GuestLoginUseCase(private val authRepository: AuthRepository) : UseCase<Void, Session>() {

    override fun createObservable(params: Void?): Observable<Session> {
        return authRepository.guestLogin()
    }
}
