package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangePushesAgreementStatusESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ChangePushesAgreementStatusESUseCase.Params, Boolean>() {

    override fun createObservable(params: Params?): Observable<Boolean> {
        // Null params throw IllegalStateException; status is passed through unchanged and the
        // repository's Observable is returned as is.
        checkNotNull(params) { "ChangePushesAgreementStatusESUseCase.Params must not be null" }
        return profileRepository.changePushesAgreementStatus(params.status)
    }

    data class Params(val status: Boolean)
}
