/*
 * Fetches a white-label promo code for a partner id from WhiteLabelConfigRepository and returns
 * its Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class GetPromoCodeUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<GetPromoCodeUseCase.Params, WhiteLabelPromoCode>() {

    override fun createObservable(params: Params?): Observable<WhiteLabelPromoCode> {
        // Null params throws IllegalStateException before the repository is reached. An empty
        // partnerId is forwarded as is.
        return whiteLabelConfigRepository.getPromoCode(
            params?.partnerId ?: error("EnterWhiteLabelActivatingCodeUseCase.Params must not be null")
        )
    }

    /**
     * partnerId is non-null, so only a missing Params object can fail.
     */
    class Params(
        val partnerId: String
    )
}
