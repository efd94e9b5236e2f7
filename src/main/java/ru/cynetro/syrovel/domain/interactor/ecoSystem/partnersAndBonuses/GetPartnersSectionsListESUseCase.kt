/*
 * Fetches the list of partner sections from PartnersESRepository.getPartnersSectionsList and
 * returns that Observable directly.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetPartnersSectionsListESUseCase(
    private val partnersBonusesRepository: PartnersESRepository
) : UseCase<GetPartnersSectionsListESUseCase.Params, List<PartnersSection>>() {

    /**
     * Params has no fields and is never read, so passing null works the same as passing an
     * instance.
     */
    override fun createObservable(params: Params?): Observable<List<PartnersSection>> =
        partnersBonusesRepository.getPartnersSectionsList()

    class Params
}
