/*
 * Holds the screen logic for one offer, which is either handed in through setOffer or fetched by
 * id through GetOfferESUseCase, with results flowing into offerState or partnerOfferState. onPause
 * wires each click relay to navigation, analytics or a reload, and reacts to offerState data and
 * errors. Only the first delivered offer triggers analytics and a view report, while every
 * delivered offer posts an RTDM message.
 */
package app.di.offers

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import io.reactivex.schedulers.Schedulers
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import partnerdetails.PartnerDetailsFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase

class OfferViewModel(
    private val getOfferESUseCase: GetOfferESUseCase,
    private val viewOfferESUseCase: ViewOfferESUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {}

    /**
     * This is the id used by every load and stays 0 until setOfferId or setOffer runs, so one of
     * them should come before onPause.
     */
    private var offerId: Long = 0
    private var offer: Offer? = null
    /**
     * Gates the one-time tracking: it goes from 0 to 1 on the first offer emission and is never
     * changed again.
     */
    private var shownCount: Int = 0

    fun setOfferId(offerId: Long) {
        this.offerId = offerId
    }

    fun setOffer(offer: Offer) {
        this.offer = offer
        // Keeps the id in sync so refresh and campaign reloads fetch the same offer that was
        // handed in.
        this.offerId = offer.id
    }

    val offerState = StateHolder<Offer>()
    val partnerOfferState = StateHolder<Offer>()

    val backClick: EventRelay<Unit> = EventRelay<Unit>()
    val partnerOfferClick: EventRelay<Long> = EventRelay<Long>()
    val bonusIdClick: EventRelay<Long> = EventRelay<Long>()
    val partnerLinkClick: EventRelay<String> = EventRelay<String>()
    val promotionLinkClick: EventRelay<String> = EventRelay<String>()
    val detailsClick: EventRelay<Unit> = EventRelay<Unit>()
    val campaignClick: EventRelay<Unit> = EventRelay<Unit>()
    val refreshClick: EventRelay<Unit> = EventRelay<Unit>()

    val navigateBack: SharedRelay<Unit> = SharedRelay<Unit>()
    val navigateToPartner: SharedRelay<Unit> = SharedRelay<Unit>()
    val errorVisible = SharedRelay<Boolean>()
    val snackBarError = SharedRelay<ErrorMessage>()

    /**
     * Fetches the offer for the current offerId and lets observeResult publish data, state or
     * error into the given holder, so one loader serves both holders.
     */
    private fun loadOffer(stateHolder: StateHolder<Offer>) {
        getOfferESUseCase.params(
                GetOfferESUseCase.Params(
                    offerId = offerId
                )
            ).subscribe(observeResult(stateHolder))
            .addDisposableRef()
    }

    /**
     * Reports that the offer was viewed, with the partner id converted to Long, or null when the
     * offer has no partner.
     */
    private fun trackOfferView(it: Offer) {
        viewOfferESUseCase.params(
                ViewOfferESUseCase.Params(
                    offerId = it.id,
                    partnerId = it.partner?.id?.toLong()
                )
            ).subscribe().addDisposableRef()
    }

    override fun onPause() {
        backClick.bindEvent { navigateBack.sendReplay(Unit) }

        partnerOfferClick.bindEvent { pushSecondaryRoute(PartnerDetailsFragment.createScreen(it)) }

        bonusIdClick.bindEvent { pushSecondaryRoute(OfferEsFragment.newInstanceById(it)) }

        partnerLinkClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                "collectionCardPartnerLink",
                listOf("URL:$it")
            )
            pushSecondaryRoute(CustomTabLink(it))
        }
        promotionLinkClick.bindEvent {
            trackLabeledEvent(
                "Раздел \"Партнеры и Предложения\"",
                "promotionRulesLink",
                listOf("URL:$it")
            )
            pushSecondaryRoute(CustomTabLink(it))
        }

        // The mutable property is read into a local so the null check covers its use. A preset
        // offer is published as SUCCESS with no request; otherwise it is fetched.
        val localOfferResult = offer
        if (localOfferResult != null) {
            offerState.getData().sendState(localOfferResult)
            offerState.state.sendState(LoadState.SUCCESS)
        } else {
            loadOffer(offerState)
        }

        detailsClick.bindEvent {
            navigateToPartner.sendReplay(it)
        }
        // Loads the same offerId into partnerOfferState, leaving offerState untouched.
        campaignClick.bindEvent {
            loadOffer(partnerOfferState)
        }

        offerState.getData() bindTo {
            // Only the first emission is tracked, so a refresh that delivers the offer again is
            // not counted twice. Start and end dates fall back to "-" when they are missing or
            // empty.
            if (shownCount == 0) {
                shownCount++

                trackLabeledEvent(
                    "Раздел \"Партнеры и Предложения\"",
                    "collectionCardView",
                    listOf(
                        "cardName:${it.title}",
                        "cardStartDate:${it.limited?.fromDate.takeIf { !it.isNullOrEmpty() } ?: "-"}",
                        "cardEndDate:${it.limited?.toDate.takeIf { !it.isNullOrEmpty() } ?: "-"}"
                    )
                )
                trackOfferView(it)
            }

            // Unlike the tracking above, this runs for every emission, subscribed on the io
            // scheduler.
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.PartnerCampaign(it.id.toString()))
                .subscribeOn(Schedulers.io())
                .subscribe()
                .addDisposableRef()
        }

        // Errors flagged for a snackbar go to snackBarError, and all others show the full error
        // view through errorVisible.
        offerState.error bindTo {
            if (it.isSnackBarError) {
                snackBarError.sendReplay(it)
            } else {
                errorVisible.sendReplay(true)
            }
        }

        refreshClick.bindEvent {
            loadOffer(offerState)
        }
    }
}
