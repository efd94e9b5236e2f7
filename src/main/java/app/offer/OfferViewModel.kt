/*
 * Holds the offer screen's state and turns view events into navigation, analytics and intents. The
 * caller supplies either an id and bank-product flag through setArgs or a ready Offer through
 * setOffer. onPause then wires every binding and checks the stored offer once to decide whether to
 * fetch. The offer flows from GetOfferUseCase into offerState, and a binding on its data derives
 * the rules and partner id states from it. Link, back, promo, quantity and dial events arrive on
 * relays the view gets through the getters, and they leave as routes, replayed intents or state
 * updates.
 */
package app.offer

import android.content.Intent
import android.net.Uri
import app.partners.di.PartnersMapFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.questlist.di.PartnerDetailsFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Rules
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink

class OfferViewModel(
    private val getOfferUseCase: GetOfferUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences,
) : BaseViewModel(preferences) {
    /**
     * Stays 0 until setArgs runs; every loadOffer call and the bank-product route read the value
     * stored at that moment.
     */
    private var offerId: Long = 0
    private var bankProduct: Boolean = false
    /**
     * Set only by setOffer; when it is non-null at onPause, it is published directly and no fetch
     * happens.
     */
    private var offer: Offer? = null

    private val partnerLinkRelay = EventRelay<String>()
    private val promotionRulesLinkRelay = EventRelay<String>()
    /**
     * Carries both the offer data and a load state, so a directly supplied offer must set both to
     * look loaded.
     */
    private val offerState = StateHolder<Offer>()
    private val backRelay = EventRelay<Unit>()
    private val openCardRelay = EventRelay<Unit>()
    private val retryRelay = EventRelay<Unit>()
    private val dialRelay = EventRelay<String>()
    private val intentRelay = SharedRelay<Intent>()
    private val bankProductRelay = EventRelay<Unit>()
    private val quantityRelay = EventRelay<Int>()
    /**
     * Empty when the offer has no partner, which makes the promo handler open nothing.
     */
    private val partnerIdState = StateRelay<String>()
    private val finishRelay = SharedRelay<Unit>()

    /**
     * Starts at 0 and is overwritten by every value sent to quantityRelay.
     */
    private val quantityState = StateRelay(0)
    private val rulesState = StateRelay<List<Rules>>()
    private val openPromoRelay = EventRelay<Unit>()

    fun getBackRelay() = backRelay

    fun getOfferRelay(): StateHolder<Offer> = offerState

    fun getQuantityRelay() = quantityRelay

    fun getOpenCardRelay(): EventRelay<Unit> = openCardRelay

    fun getBankProductRelay() = bankProductRelay

    fun getPromotionRulesLinkRelay() = promotionRulesLinkRelay

    fun getPartnerLinkRelay() = partnerLinkRelay

    fun getOpenPromoRelay() = openPromoRelay

    fun getPartnerIdState() = partnerIdState

    fun getIntentRelay() = intentRelay

    fun getRetryRelay() = retryRelay

    fun getRulesState() = rulesState

    fun getQuantityState() = quantityState

    fun getFinishRelay() = finishRelay

    /**
     * setArgs and setOffer both fire showPartnersOffers, so calling both reports it twice.
     */
    fun setArgs(offerId: Long, bankProduct: Boolean) {
        this.offerId = offerId
        this.bankProduct = bankProduct
        appMetricaHelper.showPartnersOffers()
    }

    fun setOffer(offer: Offer) {
        this.offer = offer
        appMetricaHelper.showPartnersOffers()
    }

    /**
     * The params take offerId and bankProduct as they stand at call time, and the result is fed
     * into offerState through observeResult.
     */
    private fun loadOffer() {
        getOfferUseCase.params(GetOfferUseCase.Params(offerId, bankProduct)).subscribe(observeResult(offerState)).addDisposableRef()
    }

    override fun onPause() {
        // Runs for each offer published into offerState, whether loaded or supplied, and
        // re-derives the rules through sendStateIfPresent and the partner id; a missing partner
        // gives an empty id.
        bindState(offerState.getData()) { offer ->
            appMetricaHelper.showOfferCartShow(offer.partner?.id.orEmpty(), offer.id.toString())
            sendStateIfPresent(getRulesState(), offer.moreRules)
            sendState(getPartnerIdState(), offer.partner?.id.orEmpty())
        }

        // Both link handlers read the current offer value directly, so they rely on an offer
        // having been published; a missing partner turns into the text "null" here, because
        // toString is called on a nullable id.
        bindEvent(partnerLinkRelay) {
            trackLabeledEvent("Раздел \"Партнеры и Предложения\"", "collectionCardPartnerLink", listOf("URL:$it"))
            appMetricaHelper.showOfferCartSiteExit(
                getOfferRelay().getData().value.partner?.id.toString(),
                getOfferRelay().getData().value.id.toString()
            )
            // Opens the tapped URL as a custom tab together with an analytics value built from the
            // partner and offer ids.
            pushSecondaryRoute(CustomTabLink(it, appMetricaHelper.buildOfferRulesDownload(getOfferRelay().getData().value.partner?.id.toString(), getOfferRelay().getData().value.id.toString())))
        }

        // Same flow as the partner link, but with a different event label and showOfferCart
        // instead of the site-exit call.
        bindEvent(promotionRulesLinkRelay) {
            trackLabeledEvent("Раздел \"Партнеры и Предложения\"", "promotionRulesLink", listOf("URL:$it"))
            appMetricaHelper.showOfferCart(
                getOfferRelay().getData().value.partner?.id.toString(),
                getOfferRelay().getData().value.id.toString()
            )
            pushSecondaryRoute(CustomTabLink(it, appMetricaHelper.buildOfferRulesDownload(getOfferRelay().getData().value.partner?.id.toString(), getOfferRelay().getData().value.id.toString())))
        }

        // An offer passed in directly is shown as loaded; otherwise it is fetched by id.
        val currentOffer = this.offer
        if (currentOffer != null) {
            sendState(offerState.getData(), currentOffer)
            sendState(offerState.state, LoadState.SUCCESS)
        } else {
            loadOffer()
        }

        // Back is not handled here; it is replayed as a finish event for the view to act on.
        bindEvent(backRelay) {
            sendReplay(getFinishRelay(), it)
        }

        // Opening the card and retrying both refetch with the stored id and flag, which replaces
        // offerState's content.
        bindEvent(openCardRelay) {
            loadOffer()
        }

        bindEvent(retryRelay) {
            loadOffer()
        }

        // For example, phone "123" yields a dial intent for tel:123; the intent is replayed, so
        // the view starts it.
        bindEvent(dialRelay) { phone ->
            sendReplay(getIntentRelay(), Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
        }
        bindEvent(bankProductRelay) {
            // The bank-product flag is always true here, whatever bankProduct holds.
            pushSecondaryRoute(PartnersMapFragment.newInstance(offerId, true))
        }
        bindEvent(quantityRelay) {
            sendState(getQuantityState(), it)
        }
        bindEvent(openPromoRelay) {
            // Expects partnerIdState to hold a numeric id; an empty or non-numeric string opens
            // nothing.
            val id = getPartnerIdState().value.toLongOrNull() ?: return@bindEvent
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(id))
        }
    }

    companion object
}
