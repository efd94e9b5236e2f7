/*
 * Loads either an offer or a partner's details by id and turns the result into the address list
 * that the map screen shows. Each request's outcome goes into its own StateHolder, which carries
 * the state and error streams the fragment observes. A second binding derives addresses from that
 * holder's data into addressesLiveData, whichever branch ran.
 */
package app.partners.di

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase

class PartnersMapViewModel2(
    getPartnerInfoUseCase: GetPartnerDetailsUseCase,
    getOfferUseCase: GetOfferUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val partnerDetailsUseCase = getPartnerInfoUseCase
    private val offerUseCase = getOfferUseCase

    val partnerDetailsLiveData = StateHolder<PartnerDetails>()
    val offerLiveData = StateHolder<Offer>()
    val addressesLiveData = StateRelay<List<Product.Address>>()

    /**
     * Each call adds a new request subscription and a new data binding, and the subscription is
     * tracked with addDisposableRef.
     */
    fun loadPartner(aprtnerOfferId: Long, isItOffers: Boolean) {
        if (isItOffers) {
            offerUseCase.params(GetOfferUseCase.Params(aprtnerOfferId, false)).subscribe(observeResult(offerLiveData)).addDisposableRef()

            // Null entries are dropped from the partner's addresses, and the list is passed
            // through sendStateIfPresent, while the other branch sends its list directly.
            bindState(offerLiveData.getData()) { offer: Offer ->
                sendStateIfPresent(addressesLiveData, offer.partner?.productAddresses?.filterNotNull())
            }
        } else {
            partnerDetailsUseCase.params(GetPartnerDetailsUseCase.Params((aprtnerOfferId))).subscribe(observeResult(partnerDetailsLiveData)).addDisposableRef()

            bindState(partnerDetailsLiveData.getData()) { partner: PartnerDetails ->
                addressesLiveData.sendState(partner.productAddresses)
            }
        }
    }

}
