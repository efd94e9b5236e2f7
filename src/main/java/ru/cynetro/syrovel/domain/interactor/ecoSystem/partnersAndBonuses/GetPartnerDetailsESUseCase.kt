/*
 * Loads a single partner's details. The partner id from Params goes to
 * PartnersESRepository.getPartnerDetails, and that Observable is returned without change.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetPartnerDetailsESUseCase(
    val partnersBonusesRepository: PartnersESRepository
): UseCase<GetPartnerDetailsESUseCase.Params, PartnerDetails>() {

    override fun createObservable(params: Params?): Observable<PartnerDetails> {
        // Rejects null Params with IllegalArgumentException before the repository is touched,
        // since partnerId is read from it on the next line.
        requireNotNull(params) { "GetPartnerDetailsESUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnerDetails(params.partnerId)
    }

    data class Params(
        val partnerId: Long
    )
}
