/*
 * Sets the phone mailing flag by passing the Boolean in Params to
 * ProfileRepository.changePhoneMailing and returning that Boolean stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangePhoneMailingUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangePhoneMailingUseCase.Params, Boolean>() {

    data class Params(val value: Boolean)

    /**
     * Value is a non-null Boolean, so the exception fires only when params is null, before the
     * repository is touched.
     */
    override fun createObservable(params: Params?): Observable<Boolean> {
        return profileRepository.changePhoneMailing(
                params?.value ?: throw IllegalStateException("PhoneMailingParams must not be null")
        )
    }
}
