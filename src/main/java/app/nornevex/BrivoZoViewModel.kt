/*
 * Drives a purchase screen for an offer through a set of relays wired once on the first onPause
 * call. A click first loads the offer, then requests an order once loadingState is true, and
 * otherwise emits a message. A payment result either publishes the cached order, requests a fresh
 * one, or closes the screen. A message within three seconds triggers a user-info request, and an
 * active subscription in that info opens a thanks screen built from its first item.
 */
package app.nornevex

import app.mvvm.Relays

import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.di.download.ThanksFragment
import logging.Logger
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase
import ru.melrano.syrovel.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class BrivoZoViewModel(
    private val offerUseCase: GetBrivoZoOfferUseCase,
    private val orderUseCase: GetBrivoZoOrderUseCase,
    private val userInfoUseCase: GetBrivoZoUserInfoUseCase,
    private val context: Context,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val orderId = StateRelay("")
    private var offerId: Long = 15898599 // Hardcode
    private var order: BrivoZoOrder? = null
    /**
     * Guards onPause so the relays are bound only once per view model; without it each pause would
     * add duplicate handlers and subscriptions.
     */
    private var isBound = false

    val offerState = StateHolder<BrivoZoOffer>()
    val orderState = StateHolder<BrivoZoOrder>()
    val userInfoState = StateHolder<BrivoZoUserInfo>()

    val paymentStatus = EventRelay<Boolean>()
    val messageEvent = EventRelay<String>()
    val loadingState = StateRelay(false)

    val clickEvent = EventRelay<Unit>()
    val closeEvent = SharedRelay<Unit>()
    val purchaseIdEvent = EventRelay<String>()

    override fun onPause() {
        if (isBound) return
        isBound = true
        // Loads the offer up front only when no payment has already been reported as successful,
        // since loadingState is set from the payment result.
        if (!(loadingState.getOrDefault(false))) {
            requestOffer(offerState)
        }

        bindEvent(clickEvent) {
            // Branches are checked in order: missing offer data wins over a set loadingState, so a
            // click before the offer loads always retries the offer.
            when {
                !offerState.getData().hasValue() -> requestOffer(offerState)
                loadingState.getOrDefault(false) -> requestOrder(orderState)
                else -> messageEvent.consumer.accept("")
            }
        }

        bindEvent(paymentStatus) { isSuccess ->
            loadingState.sendState(isSuccess)
            if (isSuccess) {
                appMetricaHelper.trackPaymentSuccess()
                // A cached order from setOrder is published directly with SUCCESS, skipping the
                // network call; only without it is the order fetched by orderId.
                order?.also {
                    orderState.getData().sendState(it)
                    orderState.state.sendState(LoadState.SUCCESS)
                } ?: run {
                    requestOrder(orderState)
                }
            } else {
                closeEvent.sendReplay(Unit)
            }
        }

        messageEvent.observable()
            .timeout(3, TimeUnit.SECONDS)
            .doOnNext {
                Logger.log("idPurchase=$it")
                appMetricaHelper.trackPurchase()
                // Each message starts its own user-info request, so repeated messages trigger
                // repeated requests.
                userInfoUseCase.subscribeUseCase(userInfoState.observeResult()).addDisposableRef()
            }
            .doOnError {
                closeEvent.sendReplay(Unit)
            }
            .subscribe()
            .also {
                it.addDisposableRef()
            }

        userInfoState.getData().bindState { userInfo ->
            Logger.log("isActiveSub=${userInfo.isActive}")
            if (userInfo.isActive) {
                // Only the first subscription item becomes the invoice shown on the thanks screen;
                // its period is lower-cased with Locale.ROOT before formatting into the title.
                val idSub = userInfo.items.first().let {
                    Logger.log("idSub=${it.id}")
                    Invoice.BrivoZo(
                        ProductType.SBER_PRIME,
                        it.id,
                        context.getString(
                            R.string.brivozo_subscription_success_title,
                            it.period.lowercase(Locale.ROOT)
                        ),
                        it.dateEnd,
                        context.getString(R.string.brivozo_subscription_button_title)
                    )
                }
                pushSecondaryRoute(
                    ThanksFragment.create(
                        listOf(idSub),
                        ""
                    )
                )
            } else {
                closeEvent.sendReplay(Unit)
            }
        }

        bindEvent(purchaseIdEvent) {
            pushSecondaryRoute(CustomTabLink(it))
        }
    }

    fun setOrderId(orderId: String) {
        this.orderId.sendState(orderId)
    }

    fun setOrder(order: BrivoZoOrder) {
        this.order = order
        // orderId then holds the pay form URL, and requestOrder passes whatever orderId holds as
        // its parameter.
        orderId.sendState(order.payFormUrl)
    }

    private fun requestOffer(state: StateHolder<BrivoZoOffer>) {
        offerUseCase.params(GetBrivoZoOfferUseCase.Params(offerId)).subscribeUseCase(state.observeResult()).addDisposableRef()
    }

    private fun requestOrder(state: StateHolder<BrivoZoOrder>) {
        orderUseCase
            .params(GetBrivoZoOrderUseCase.Params(orderId.getOrDefault("")))
            .subscribeUseCase(state.observeResult()).addDisposableRef()
    }

}
