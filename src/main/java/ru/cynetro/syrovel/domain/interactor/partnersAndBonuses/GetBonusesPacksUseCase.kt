/*
 * Loads the list of bonus packs directly from PartnersBonusesRepository, with no input that
 * changes the request.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BonusPack
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetBonusesPacksUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetBonusesPacksUseCase.Params, List<BonusPack>>() {

    override fun createObservable(params: Params?): Observable<List<BonusPack>> {
        return partnersBonusesRepository.getPartnersBonusesPacks()
    }

    /**
     * Params holds no data, so createObservable ignores it and also works when it is null.
     */
    class Params
}
