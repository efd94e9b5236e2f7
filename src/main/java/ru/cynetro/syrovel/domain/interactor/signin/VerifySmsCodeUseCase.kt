/*
 * Passes an SMS code with phone and birthday to AuthRepository.verifySmsCode and returns its
 * Observable of Any.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class VerifySmsCodeUseCase(private val authRepository: AuthRepository) : UseCase<VerifySmsCodeUseCase.Params, Any>() {

    override fun createObservable(params: Params?): Observable<Any> {
        // Null params throws IllegalArgumentException before the repository is called.
        requireNotNull(params)
        return authRepository.verifySmsCode(params.smsCode, params.phone, params.birthday)
    }

    data class Params(
            val smsCode: String,
            val phone: String,
            val birthday: String
    )
}
