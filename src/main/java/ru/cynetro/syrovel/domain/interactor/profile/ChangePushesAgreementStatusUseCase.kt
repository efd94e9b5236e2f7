/*
 * Records whether the user agrees to push notifications by passing the status flag to
 * ProfileRepository.changePushesAgreementStatus and returning its Boolean stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangePushesAgreementStatusUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangePushesAgreementStatusUseCase.Params, Boolean>() {

    data class Params(val status: Boolean)

    /**
     * Status is a non-null Boolean, so IllegalStateException is thrown only when params is null,
     * and no repository call is made.
     */
    override fun createObservable(params: Params?): Observable<Boolean> {
        return profileRepository.changePushesAgreementStatus(
                params?.status ?: throw java.lang.IllegalStateException("ChangePushesAgreementStatusUseCase.Params must not be null")
        )
    }
}
