/*
 * Loads one partner offer by id. Params.offerId goes to
 * PartnersESRepository.getPartnersOffersDetails, and its Observable is returned as is.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetOfferESUseCase(
    val partnersBonusesRepository: PartnersESRepository
) : UseCase<GetOfferESUseCase.Params, Offer>() {

    override fun createObservable(params: Params?): Observable<Offer> {
        // Null Params fails fast with IllegalArgumentException, so the repository is reached only
        // with an offer id.
        requireNotNull(params) { "GetOfferESUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnersOffersDetails(params.offerId)
    }

    data class Params(
        val offerId: Long
    )
}
