/*
 * Fetches the full list of partner sections from the repository. The request needs no input, so
 * Params carries no data and createObservable never reads it.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PartnersSection
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPartnersSectionsListUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetPartnersSectionsListUseCase.Params, List<PartnersSection>>() {

    class Params

    /**
     * A null params is accepted here because nothing is read from it.
     */
    override fun createObservable(params: Params?): Observable<List<PartnersSection>> {
        return partnersBonusesRepository.getPartnersSectionsList()
    }
}
