/*
 * Loads the details of one bonus pack by id into a state holder. It turns load errors, clicks and
 * retries into navigation, error display and reloads. The fragment sets the id and pushes events
 * into the relays, and onPause binds those relays and starts a load.
 */
package bonuses2

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.offers.OfferEsFragment
import partnerdetails.PartnerDetailsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase

class BonusesPacksViewModel(
    private val bonusesPacksDetailsUseCase: GetBonusesPacksDetailsESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object

    val packDetails = StateHolder<BonusPacksDetails>()

    val packIdEvents = EventRelay<Long>()
    val offerEvents = EventRelay<Offer>()

    val retryEvents = EventRelay<Unit>()
    val errorVisibility = SharedRelay<Boolean>()
    val snackBarEvents = SharedRelay<ErrorMessage>()

    /**
     * Stays 0 until setPackId runs. loadPacksDetails reads it on every call, so a retry reloads
     * the same pack.
     */
    private var packId: Long = 0L

    fun setPackId(packId: Long) {
        this.packId = packId
    }

    private fun loadPacksDetails() {
        bonusesPacksDetailsUseCase.params(GetBonusesPacksDetailsESUseCase.Params(packId)).subscribe(
                observeResult(packDetails)
            ).addDisposableRef()
    }

    override fun onPause() {
        bindEvent(packIdEvents) { pushSecondaryRoute(PartnerDetailsFragment.createScreen(it)) }

        bindEvent(offerEvents) { pushSecondaryRoute(OfferEsFragment.newInstanceForOffer(it)) }

        // Errors flagged for a snackbar go to snackBarEvents. Any other error sets errorVisibility
        // to true, which makes the fragment show its error view.
        bindReplay(packDetails.error) {
            if (it.isSnackBarError) {
                sendReplay(snackBarEvents, it)
            } else
                sendReplay(errorVisibility, true)
        }

        bindState(packDetails.getData()) {
            // Logs a labeled event for each emission of pack data, with collectionName set to "-"
            // when the pack or its name is null.
            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                "Нажатие на коллекцию",
                listOf("collectionName:${it.pack?.name ?: "-"}")
            )
        }

        bindEvent(retryEvents) { loadPacksDetails() }

        loadPacksDetails()
    }
}
