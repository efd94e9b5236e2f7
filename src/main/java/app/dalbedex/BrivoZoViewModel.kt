/*
 * Drives a subscription purchase screen: it loads an offer, loads or reuses an order once the
 * client is reported active, and after a purchase id arrives fetches user info to route either to
 * a thanks screen or to an error. All observers are wired in onPause, which reads the shared
 * relays payFormUrl and startedFlag and the cached order. setOrder or setPayFormUrl should run
 * before activeFlag fires, because requestOrder sends whatever payFormUrl holds at that moment.
 * Errors go out through errorEvent as a replayed shared event.
 */
package app.dalbedex

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.thanks.ui.ThanksFragment
import java.util.concurrent.TimeUnit
import logging.Logger.log as logd
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.Invoice
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOfferESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOrderESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoUserInfoESUseCase

class BrivoZoViewModel(
    private val offerUseCase: GetBrivoZoOfferESUseCase,
    private val orderUseCase: GetBrivoZoOrderESUseCase,
    private val userInfoUseCase: GetBrivoZoUserInfoESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Cached by setOrder; when set, an active event republishes it instead of requesting a new
     * order.
     */
    private var order: BrivoZoOrder? = null
    private var offerId = 15898599L

    val payFormUrl = StateRelay("")

    val offerResult = StateHolder<BrivoZoOffer>()

    //для активных клиентов
    val orderResult = StateHolder<BrivoZoOrder>()
    val userInfoResult = StateHolder<BrivoZoUserInfo>()

    val activeFlag = EventRelay<Boolean>()
    val purchaseId = EventRelay<String>()
    val startedFlag = StateRelay<Boolean>(false)
    val initEvent = EventRelay<Unit>()
    val errorEvent = SharedRelay<Unit>()
    val payFormEvent = EventRelay<String>()

    override fun onPause() {

        // startedFlag stays false until an active event sets it, so the offer loads at once and
        // again on each initEvent while no pay form URL is known.
        if (!startedFlag.getOrDefault(false)) {
            requestOffer(offerResult)

            //Если нет ссылки на оплату, то переходим к загрузке ссылки на подписку
            bindEvent(initEvent) {
                if (payFormUrl.getOrDefault("").isEmpty()) {
                    requestOffer(offerResult)
                }
            }
        }

        //Проверяем, активен ли на сейчас клиент
        var orderOnInit = false
        // orderOnInit makes the initEvent reload binding happen only on the first active event
        // within this onPause call; later active events only reuse or request the order.
        bindEvent(activeFlag) { active ->
            //Устанавливаем значение активности клиента
            sendState(startedFlag, active)

            // An inactive client sets startedFlag to false and fires errorEvent.
            if (active) {
                //Если заказ уже есть
                order?.let {
                    // Both data and LoadState.SUCCESS are sent so observers treat the cached order
                    // like a finished load.
                    sendState(orderResult.getData(), it)
                    sendState(orderResult.state, BaseViewModel.LoadState.SUCCESS)
                } ?: requestOrder(orderResult)
                if (!orderOnInit) {
                    orderOnInit = true
                    bindEvent(initEvent) {
                        requestOrder(orderResult)
                    }
                }
            } else sendReplay(errorEvent, Unit)
        }

        //Через 3 секунды после номера покупки запрашиваем данные подписки
        purchaseId.observable()
            .debounce(3, TimeUnit.SECONDS)
            .doOnNext {
                // debounce lets only the last purchase id of a 3-second burst through; for
                // example, ids at 0s and 2s yield one request at 5s. The id is only logged, and
                // the user info request takes no parameter.
                logd("idPurchase=$it")
                userInfoUseCase.subscribeUseCase(
                    observeResult(userInfoResult)
                ).addDisposableRef()
            }
            .doOnError { sendReplay(errorEvent, Unit) }
            .subscribe()
            .addDisposableRef()

        //Активная подписка ведёт на экран благодарности, иначе показываем ошибку
        bindState(userInfoResult.getData()) {
            logd("isActiveSub=${it.isActive}")
            if (it.isActive) {
                // items needs at least one entry here, since first() throws on an empty list.
                val subscription = it.items.first()
                logd("idSub=${subscription.id}")
                val invoice = Invoice.BrivoZo(
                    subscription.id,
                    "Подписка СберПрайм на год",
                    subscription.dateEnd,
                    "подписку"
                )
                // The thanks screen gets a single invoice built from the subscription's id and end
                // date, with an empty second argument.
                pushRoute(
                    ThanksFragment.create(listOf(invoice), "")
                )
            } else sendReplay(errorEvent, Unit)
        }

        bindEvent(payFormEvent) {
            // Each pay form link opens as a secondary route in a custom tab.
            pushSecondaryRoute(CustomTabLink(it))
        }

    }

    //Загружаем форму для подписки
    private fun requestOffer(result: StateHolder<BrivoZoOffer>) {
        offerUseCase.params(
            GetBrivoZoOfferESUseCase.Params(
                offerId
            )
        ).subscribeUseCase(observeResult(result))
            .addDisposableRef()
    }

    //Инит заказа
    private fun requestOrder(result: StateHolder<BrivoZoOrder>) {
        // Sends the current payFormUrl, or an empty string if none was set yet.
        orderUseCase.params(
            GetBrivoZoOrderESUseCase.Params(
                payFormUrl.getOrDefault("")
            )
        ).subscribeUseCase(observeResult(result))
            .addDisposableRef()
    }

    fun setPayFormUrl(orderId: String) {
        sendState(payFormUrl, orderId)
    }

    fun setOrder(order: BrivoZoOrder) {
        this.order = order
        // Also updates payFormUrl, so the initEvent offer reload is skipped and requestOrder uses
        // this order's URL.
        sendState(payFormUrl, order.payFormUrl)
    }
}
