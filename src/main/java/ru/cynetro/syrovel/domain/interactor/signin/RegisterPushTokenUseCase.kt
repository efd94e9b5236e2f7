/*
 * Relays the auth repository's registerPushToken Boolean stream. No token is passed from here, and
 * the Void params are ignored.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RegisterPushTokenUseCase(private val authRepository: AuthRepository) : UseCase<Void, Boolean>() {

    override fun createObservable(params: Void?): Observable<Boolean> {
        return authRepository.registerPushToken()
    }
}
