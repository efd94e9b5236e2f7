/*
 * Fetches a partner's details from PartnersBonusesRepository by the partner id in Params, and
 * returns the repository's Observable of PartnerDetails unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class GetPartnerDetailsUseCase(
    val partnersBonusesRepository: PartnersBonusesRepository
) : UseCase<GetPartnerDetailsUseCase.Params, PartnerDetails>() {

    override fun createObservable(params: Params?): Observable<PartnerDetails> {
        // A null Params throws IllegalArgumentException. The require also smart-casts params to
        // non-null for the call below.
        require(params != null) { "GetPartnerDetailsUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnerDetails(params.partnerId)
    }

    data class Params(
        val partnerId: Long
    )
}
