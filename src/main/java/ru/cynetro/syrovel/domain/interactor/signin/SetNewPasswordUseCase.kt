/*
 * Passes an SMS code, phone, birthday, new password and its confirmation to
 * AuthRepository.changePassword and returns its Observable of Any.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class SetNewPasswordUseCase(
        private val authRepository: AuthRepository
) : UseCase<SetNewPasswordUseCase.Params, Any>() {

    override fun createObservable(params: Params?): Observable<Any> {
        // Null params throws IllegalArgumentException; otherwise params is smart-cast for the call
        // below.
        requireNotNull(params)
        return authRepository.changePassword(
                params.smsCode,
                params.phone,
                params.birthday,
                params.newPassword,
                params.passwordConfirmation
        )
    }

    /**
     * Both password fields are forwarded as given, with no comparison here.
     */
    data class Params(
            val smsCode: String,
            val phone: String,
            val birthday: String,
            val newPassword: String,
            val passwordConfirmation: String
    )
}
