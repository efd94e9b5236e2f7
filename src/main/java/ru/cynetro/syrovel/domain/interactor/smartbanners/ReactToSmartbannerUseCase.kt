/*
 * Sends the user's feedback on a smart banner to the repository and returns the repository's
 * stream unchanged, so its Unit emission signals that the post went through.
 */
package ru.cynetro.syrovel.domain.interactor.smartbanners

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository

class ReactToSmartbannerUseCase(private val smartBannerRepository: SmartBannerRepository) :
    UseCase<ReactToSmartbannerUseCase.Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        // A null Params throws IllegalArgumentException here; after this check the compiler treats
        // params as non-null for the call below.
        requireNotNull(params) { "Params should not be null" }

        val reactToSmartBanner = smartBannerRepository.postSmartBannerFeedback(params.smartBanner, params.feedback)

        return reactToSmartBanner
    }

    /**
     * Bundles the banner and the feedback because the use case accepts only one parameter object.
     */
    class Params(val smartBanner: SmartBanner, val feedback: SmartBannerFeedback)
}
