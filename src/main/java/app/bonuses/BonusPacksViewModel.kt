/*
 * Loads the details of one bonus pack through the use case and routes the outcome to screen
 * relays. In onPause the relay handlers are bound first and the first request is made last, so no
 * result arrives before its handler exists. A loaded result sends an analytics event, and an error
 * shows either a snackbar message or a retry flag. Refresh events run the request again, and
 * navigation events open the partner or offer screen.
 */
package app.bonuses

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.offer.OfferFragment
import app.questlist.di.PartnerDetailsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase

class BonusPacksViewModel(
    private val useCase: GetBonusesPacksDetailsUseCase,
    preferences: Preferences,
) : BaseViewModel(preferences) {

    companion object

    /**
     * Read on each request, so the value set before onPause, or before a refresh event, is the one
     * sent to the use case.
     */
    var packId: Long = 0

    val packDetails = StateHolder<BonusPacksDetails>()

    val packIdEvent = EventRelay<Long>()
    val offer = EventRelay<Offer>()
    val refresh = EventRelay<Unit>()
    val retryVisible = SharedRelay<Boolean>()
    val errorMessage = SharedRelay<ErrorMessage>()

    override fun onPause() {

        packIdEvent.bindEvent {
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(it))
        }
        offer.bindEvent {
            pushSecondaryRoute(OfferFragment.newInstance(it.id, false))
        }
        // Errors flagged for a snackbar go to errorMessage, and all other errors only make retry
        // visible.
        packDetails.error.bindReplay {
            if (it.isSnackBarError) {
                errorMessage.sendReplay(it)
            } else {
                retryVisible.sendReplay(true)
            }
        }
        // pack is nullable; a missing pack is tracked as collectionName:-.
        packDetails.getData().bindState { it ->
            trackLabeledEvent(
                    "Раздел \"Партнеры и Предложения\"",
                    "Нажатие на коллекцию",
                    listOf("collectionName:${it.pack?.name ?: "-"}")
                )
        }
        refresh.bindEvent {
            requestDetails()
        }
        requestDetails()
    }

    private fun requestDetails() {
        // Every call registers a new subscription.
        useCase.params(GetBonusesPacksDetailsUseCase.Params(packId)).subscribe(observeResult(packDetails)).addDisposableRef()
    }
}
