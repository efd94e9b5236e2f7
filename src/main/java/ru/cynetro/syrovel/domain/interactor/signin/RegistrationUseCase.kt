/*
 * Registers a user by passing the five Params fields to the auth repository's registration call
 * and relaying the resulting Session stream. Null params throw IllegalStateException.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RegistrationUseCase(private val authRepository: AuthRepository) : UseCase<RegistrationUseCase.Params, Session>() {


    override fun createObservable(params: Params?): Observable<Session> {
        return if (params != null)
            // Arguments are positional. personalId, phone and birthday are all Strings, so
            // swapping them here still compiles but sends the wrong values.
            authRepository.registration(
                    params.personalId,
                    params.phone,
                    params.birthday,
                    params.enableSmsNotifications,
                    params.agreeWithPrivacyPolicy
            )
        else
            throw IllegalStateException("RegistrationUseCase.Params must not be null")
    }

    /**
     * Every field is required, with no defaults. Serializable lets the whole Params object be
     * passed where Java serialization is expected.
     */
    data class Params(val personalId: String, val phone: String, val birthday: String, val enableSmsNotifications: Boolean, val agreeWithPrivacyPolicy: Boolean) : Serializable

}
