/*
 * Loads the offer list into offersState as soon as the view model is built, and turns each clicked
 * offer into a secondary route to OfferFragment.
 */
package presentation.partnersbonuses

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.offer.OfferFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOffersListUseCase

class MelvoZoViewModel(
    preferences: Preferences,
    private val getOffersListUseCase: GetOffersListUseCase
) : BaseViewModel(preferences) {

    val offersState = StateHolder<List<OffersList>>()
    val offerClicks = EventRelay<OffersList>()

    init {
        loadOffers()
        observeOfferClicks()
    }

    private fun loadOffers() {
        // observeResult feeds the use case's results into offersState, and the subscription is
        // passed to addDisposableRef.
        val disposable = getOffersListUseCase.subscribe(observeResult(offersState))
        disposable.addDisposableRef()
    }

    private fun observeOfferClicks() {
        offerClicks.bindEvent {
            pushSecondaryRoute(
                OfferFragment.newInstance(
                    it.id.toLong(),
                    false
                )
            )
        }
    }
}
