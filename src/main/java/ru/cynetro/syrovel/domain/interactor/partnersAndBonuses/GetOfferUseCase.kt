/*
 * Fetches one offer's details from PartnersBonusesRepository using the offer id and the
 * isItBankProduct flag from Params, and returns the repository's Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetOfferUseCase (
    val partnersBonusesRepository: PartnersBonusesRepository
): UseCase<GetOfferUseCase.Params, Offer>() {
    override fun createObservable(params: Params?): Observable<Offer> {
        // A null Params throws IllegalArgumentException instead of reaching the repository.
        require(params != null) { "GetOfferUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnersOffersDetails(params.offerId ,params.isItBankProduct )
    }
    data class Params(
        val offerId: Long,
        val isItBankProduct: Boolean
    )
}
