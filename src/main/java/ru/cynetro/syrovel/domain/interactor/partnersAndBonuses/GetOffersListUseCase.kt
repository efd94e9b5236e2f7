/*
 * Loads the list of OffersList entries from PartnersBonusesRepository, with no input.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetOffersListUseCase(
    val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<Void, List<OffersList>>() {

    /**
     * Void cannot be instantiated from Kotlin, so callers can only pass null here, and params is
     * not read.
     */
    override fun createObservable(params: Void?): Observable<List<OffersList>> {
        return partnersBonusesRepository.getOffersList()
    }
}
