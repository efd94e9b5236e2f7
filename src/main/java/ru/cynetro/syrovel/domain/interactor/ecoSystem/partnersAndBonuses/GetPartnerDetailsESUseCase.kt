package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class GetPartnerDetailsESUseCase(
    val partnersBonusesRepository: PartnersESRepository
): UseCase<GetPartnerDetailsESUseCase.Params, PartnerDetails>() {

    override fun createObservable(params: Params?): k_2<PartnerDetails> {
        // Null params fail with IllegalArgumentException before the repository is touched.
        // partnerId is passed on without range checks.
        requireNotNull(params) { "GetPartnerDetailsESUseCase.Params must not be null" }
        return partnersBonusesRepository.getPartnerDetails(params.partnerId)
    }

    data class Params(
        val partnerId: Long
    )
}
