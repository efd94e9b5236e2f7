/*
 * Backs the white-label detail screen. It loads the detail for the id given to setWhiteLabelId and
 * spreads its fields across separate relays. It also handles rating, promo-code and navigation
 * requests. Every request reads whiteLabelId.value, so setWhiteLabelId has to run before any
 * loading or rating. The bindings are set up in onPause, which also starts the detail load. When a
 * promo code loads successfully, the offer whose id was last tapped is marked isSuccess in place.
 */
package whitelabel2

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import orders.OrdersFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.entities.rating.RatingOfferType
import ru.cynetro.syrovel.domain.entities.whiteLabel.File
import ru.cynetro.syrovel.domain.entities.whiteLabel.Received
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelOffer
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetPromoCodeUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelDetailsUseCase

class WhiteLabelViewModel(
    private val getWhiteLabelDetailsUseCase: GetWhiteLabelDetailsUseCase,
    preferences: Preferences,
    private val ratingProductUseCase: RatingProductUseCase,
    private val getRatingInfoProductUseCase: GetRatingInfoProductUseCase,
    private val getPromoCodeUseCase: GetPromoCodeUseCase
) : BaseViewModel(preferences) {

    /**
     * Each holder exposes loaded data through getData() and a LoadState through state, both fed by
     * observeResult.
     */
    val whiteLabelDetailLiveData = StateHolder<WhiteLabelDetail>()
    val ratingLiveData = StateHolder<Boolean>()
    val ratingInfoLiveData = StateHolder<RatingInfo>()
    val promoCodeLiveData = StateHolder<WhiteLabelPromoCode>()

    /**
     * Set only by setWhiteLabelId. Rating calls convert it with toLong, so a non-numeric id throws
     * NumberFormatException there.
     */
    private val whiteLabelId = StateRelay<String>()

    val nameLiveData = StateRelay<String>()
    val filesLiveData = StateRelay<List<File>>()
    val whiteLabelNameLiveData = StateRelay<String>()
    val offersLiveData = StateRelay<List<WhiteLabelOffer>>()
    /**
     * Id of the offer last tapped for a promo code, used to find the offer to mark once the code
     * arrives.
     */
    private val offerIdLiveData = StateRelay<String>()
    val receivedLiveData = StateRelay<List<Received>>()

    /**
     * Starts as true and becomes false on the first offer tap. Nothing here sets it back.
     */
    val useLiveData = StateRelay(true)

    val offerIdClicks = EventRelay<String>()
    val offerClicks = EventRelay<WhiteLabelOffer>()
    val getDiscountClicks = EventRelay<Unit>()
    val siteClicks = EventRelay<Unit>()

    fun requestRatingInfo(type: String) {
        // Any type other than exactly "event" maps to the promo-code offer type.
        val offerType = if (type == "event") {
            RatingOfferType.WHITELABEL_EVENT
        } else {
            RatingOfferType.WHITELABEL_PROMOCODE
        }
        getRatingInfoProductUseCase.params(
                    GetRatingInfoProductUseCase.Params(offerType, whiteLabelId.value.toLong())
                ).subscribe(observeResult(this.ratingInfoLiveData)).addDisposableRef()
    }

    fun requestRating(rating: Int) {
        // Ratings are always sent with the event offer type, whatever type was used in
        // requestRatingInfo.
        ratingProductUseCase.params(
                    RatingProductUseCase.Params(RatingOfferType.WHITELABEL_EVENT,
                        whiteLabelId.value.toLong(), rating)
                ).subscribe(observeResult(ratingLiveData)).addDisposableRef()
    }

    override fun onPause() {
        super.onPause()
        loadWhiteLabelDetails()
        // Each newly loaded detail is spread to the relays, after which its offers' promo-code
        // state is refreshed.
        bindState(whiteLabelDetailLiveData.getData()) { whiteLabel ->
            nameLiveData.sendState(whiteLabel.use)
            filesLiveData.sendState(whiteLabel.files)
            whiteLabelNameLiveData.sendState(whiteLabel.name)
            offersLiveData.sendState(whiteLabel.offers)
            receivedLiveData.sendState(whiteLabel.received)
            whiteLabel.updateOffersPromoCodeState()
        }

        bindEvent(offerIdClicks) {
            pushSecondaryRoute(CustomTabLink(it))
        }

        bindEvent(offerClicks) {
            useLiveData.sendState(false)
            // Every tap starts its own request, but only the last tapped id is kept, so a success
            // marks that offer.
            getPromoCodeUseCase.params(
                        GetPromoCodeUseCase.Params(it.id)
                    ).subscribe(observeResult(promoCodeLiveData)).addDisposableRef()
            offerIdLiveData.sendState(it.id)
        }

        bindState(promoCodeLiveData.state) { state ->
            if (state == LoadState.SUCCESS) {
                // Changes the offer object inside the current list without sending a new list.
                // Observers of offersLiveData see the change only when they next read or rebind.
                // An id that is not found is ignored.
                val offer = offersLiveData.value.find { it.id == offerIdLiveData.value }
                offer?.isSuccess = true
            }
        }

        bindEvent(getDiscountClicks) {
            pushSecondaryRoute(OrdersFragment.provideFragment())
        }

        bindEvent(siteClicks) {
            // Reads the detail value current at click time and opens the seller's site as a custom
            // tab.
            pushSecondaryRoute(CustomTabLink(whiteLabelDetailLiveData.getData().value.seller.site))
        }
    }

    fun loadWhiteLabelDetails() {
        // The result goes to whiteLabelDetailLiveData, which the binding in onPause spreads to the
        // field relays.
        getWhiteLabelDetailsUseCase.params(GetWhiteLabelDetailsUseCase.Params(whiteLabelId.value)).subscribe(observeResult(whiteLabelDetailLiveData)).addDisposableRef()
    }

    fun setWhiteLabelId(id: String) {
        whiteLabelId.sendState(id)
    }
}
