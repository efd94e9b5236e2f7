/*
 * Fetches the list of bonus packs straight from PartnersESRepository, with no filtering or mapping
 * in between.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetBonusesPacksESUseCase(
    private val partnersBonusesRepository: PartnersESRepository
): UseCase<GetBonusesPacksESUseCase.Params, List<BonusPack>>() {

    /**
     * Params is never read, so null and an empty Params instance lead to the same repository call.
     */
    override fun createObservable(params: Params?): Observable<List<BonusPack>> =
        partnersBonusesRepository.getPartnersBonusesPacks()

    class Params
}
