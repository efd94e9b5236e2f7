/*
 * Fetches the details of one bonus pack by passing the pack id from Params to
 * PartnersBonusesRepository, and returns the repository's Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetBonusesPacksDetailsUseCase(
    private val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetBonusesPacksDetailsUseCase.Params, BonusPacksDetails>() {

    override fun createObservable(params: Params?): Observable<BonusPacksDetails> {
        // A null Params throws IllegalArgumentException. After this call, params is smart-cast to
        // non-null.
        requireNotNull(params) { "GetBonusesPacksDetailsUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnersBonusesPacksDetails(params.bonusPackId)
    }

    data class Params(
        val bonusPackId: Long
    )
}
