/*
 * Changes the account phone number by sending the new number with a code to
 * ProfileRepository.changePhone and returning its String stream as is.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangePhoneUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangePhoneUseCase.Params, String>() {
    data class Params(val phone: String, val code: String)

    /**
     * The elvis throws only for null params; afterwards params is treated as non-null, so
     * params.code is read without a safe call.
     */
    override fun createObservable(params: Params?): Observable<String> {
        return profileRepository.changePhone(
                params?.phone ?: throw java.lang.IllegalStateException("PhoneUseCase.Params must not be null"),
                params.code
        )
    }
}
