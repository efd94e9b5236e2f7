/*
 * Logs in with a phone number and birth date by forwarding both to the auth repository's
 * loginWithBirthdate and relaying its VerificationDataAndSession stream.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class LoginWithBirthdayUseCase(private val authRepository: AuthRepository) : UseCase<LoginWithBirthdayUseCase.Params, VerificationDataAndSession>() {

    override fun createObservable(params: Params?): Observable<VerificationDataAndSession> {
        // The let block runs only for non-null params. Null params skip it and reach the elvis,
        // which throws IllegalStateException.
        return params?.let {
            authRepository.loginWithBirthdate(it.phone, it.birthdate)
        } ?: throw IllegalStateException("LoginWithBirthdayUseCase.Params must not be null")
    }

    data class Params(val phone: String, val birthdate: String)

}
