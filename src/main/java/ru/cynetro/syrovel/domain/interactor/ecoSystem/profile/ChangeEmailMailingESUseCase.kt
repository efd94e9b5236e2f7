/*
 * Switches the email mailing flag through the profile repository and emits the Boolean result that
 * the repository returns.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangeEmailMailingESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ChangeEmailMailingESUseCase.Params, Boolean>() {
    override fun createObservable(params: Params?): Observable<Boolean> {
        // Missing params stop here with IllegalStateException, so the repository is never called
        // without a flag.
        checkNotNull(params) { "ChangeEmailMailingESUseCase.Params must not be null" }
        return profileRepository.changeEmailMailing(params.value)
    }

    data class Params(val value: Boolean)
}
