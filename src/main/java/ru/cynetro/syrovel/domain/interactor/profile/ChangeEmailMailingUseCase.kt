/*
 * Sets the email mailing flag by handing the single Boolean in Params to
 * ProfileRepository.changeEmailMailing and returning that Boolean stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeEmailMailingUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeEmailMailingUseCase.Params, Boolean>() {

    data class Params(val value: Boolean)

    /**
     * Value is a non-null Boolean, so the elvis branch fires only when params itself is null and
     * then throws IllegalStateException before any repository call.
     */
    override fun createObservable(params: Params?): Observable<Boolean> {
        return profileRepository.changeEmailMailing(
                params?.value ?: throw IllegalStateException("EmailMailingParams must not be null")
        )
    }
}
