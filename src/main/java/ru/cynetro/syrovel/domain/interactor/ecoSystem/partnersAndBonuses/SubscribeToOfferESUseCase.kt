/*
 * Submits a subscription to a partner offer. Params bundles the offer id with email, birthday and
 * phone, and these are forwarded by name to PartnersESRepository.subscribePartnersOffersDetails.
 * Its Boolean Observable is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class SubscribeToOfferESUseCase(
    val partnersBonusesRepository: PartnersESRepository
) : UseCase<SubscribeToOfferESUseCase.Params, Boolean>() {

    override fun createObservable(params: Params?): Observable<Boolean> {
        // Null Params throws IllegalArgumentException. The strings inside are passed on with no
        // format check here.
        requireNotNull(params) { "SubscribeToOfferESUseCase.Params must not be null" }
        return partnersBonusesRepository.subscribePartnersOffersDetails(
            offerId = params.offerId,
            email = params.email,
            birthday = params.birthday,
            phone = params.phone
        )
    }

    data class Params(
        val offerId: Long,
        val email: String,
        val birthday: String,
        val phone: String
    )
}
