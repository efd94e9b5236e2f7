/*
 * Subscribes to a partner offer by sending the offer id together with an email, birthday and phone
 * to the repository, which emits a Boolean result.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

class SubscribeToOfferUseCase(val partnersBonusesRepository: PartnersBonusesRepository) :
    UseCase<SubscribeToOfferUseCase.Params, Boolean>() {

    data class Params(
        val offerId: Long,
        val email: String,
        val birthday: String,
        val phone: String
    )

    override fun createObservable(params: Params?): Observable<Boolean> {
        /**
         * Null params fail at once with IllegalArgumentException, before any repository call; the
         * strings themselves are passed on unchecked.
         */
        requireNotNull(params) { "SubscribeToOfferUseCase.Params must not be null" }
        return partnersBonusesRepository.subscribePartnersOffersDetails(
            params.offerId,
            params.email,
            params.birthday,
            params.phone
        )
    }
}
