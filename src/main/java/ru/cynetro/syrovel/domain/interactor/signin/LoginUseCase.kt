/*
 * Verifies a phone login by forwarding phone, code and birth date to the auth repository's
 * loginVerify and relaying its VerificationDataAndSession stream.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class LoginUseCase(private val authRepository: AuthRepository) : UseCase<LoginUseCase.Params, VerificationDataAndSession>() {


    override fun createObservable(params: Params?): Observable<VerificationDataAndSession> {
        return if (params != null)
            authRepository.loginVerify(params.phone, params.code, params.birthDate)
        else
            throw IllegalStateException("LoginUseCase.Params must not be null")
    }

    /**
     * Only phone is required. Params("x") forwards null for both code and birthDate to
     * loginVerify.
     */
    data class Params(val phone: String, val code: String? = null, val birthDate: String? = null)

}
