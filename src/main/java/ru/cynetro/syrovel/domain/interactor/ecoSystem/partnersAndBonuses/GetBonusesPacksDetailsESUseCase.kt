/*
 * Loads the details of one bonus pack. The pack id from Params is checked for null and then handed
 * to PartnersESRepository.getPartnersBonusesPacksDetails, whose Observable is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetBonusesPacksDetailsESUseCase(
    private val partnersBonusesRepository: PartnersESRepository
): UseCase<GetBonusesPacksDetailsESUseCase.Params, BonusPacksDetails>() {

    override fun createObservable(params: Params?): Observable<BonusPacksDetails> {
        // A null Params throws IllegalArgumentException here, before the repository is called.
        requireNotNull(params) { "GetBonusesPacksDetailsESUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnersBonusesPacksDetails(params.bonusPackId)
    }

    data class Params(
        val bonusPackId: Long
    )
}
