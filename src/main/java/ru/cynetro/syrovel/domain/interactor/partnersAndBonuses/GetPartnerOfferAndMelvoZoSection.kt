/*
 * Fetches the combined partner and offer section data from the repository with no input. The Void
 * parameter is never read, so callers pass null.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferSectionData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPartnerOfferAndMelvoZoSection(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<Void, List<PartnerAndOfferSectionData>>() {
    override fun createObservable(params: Void?): Observable<List<PartnerAndOfferSectionData>> {
        return partnersBonusesRepository.getPartnerAndOffer()
    }
}
