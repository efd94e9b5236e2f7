/*
 * Drives an order detail screen. The first call to setOrderPreview stores the preview, loads the
 * full order into orderState and binds the click relays; later calls only replace the preview.
 * Clicks become analytics events, navigation routes or events on SharedRelays that the screen
 * consumes. For a gift order, share sends a cached or freshly downloaded certificate file;
 * otherwise it sends the order deeplink. Item clicks are forwarded, and download clicks start a
 * certificate download. The share handler reads orderState's value directly, while the download
 * handler checks hasValue first.
 */
package app.order

import app.deeplink.toFeatureScreen
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.orders.cancel.OrderCancelFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import java.io.File
import io.reactivex.disposables.Disposable
import orderdetails.createMapLink
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderCancelButton
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase
import ru.cynetro.syrovel.presentation.chat.ChatFragment

class OrderDetailViewModel(
        private val getOrderUseCase: GetOrderUseCase,
        private val downloadCertificateForSharingUseCase: DownloadPdfUseCase,
        private val downloadCertificateUseCase: DownloadPdfUseCase,
        private val fileDownloader: FileDownloader,
        preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {}


    /**
     * setOrderPreview sets this before loadOrder and the analytics read it; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var orderPreview: OrderPreview

    val orderState = StateHolder<Order>()

    val itemClicks = EventRelay<OrderItem>()

    val shareClicks = EventRelay<Unit>()

    val downloadClicks = EventRelay<Unit>()

    val urlClicks = EventRelay<String>()

    val chatClicks = EventRelay<Unit>()

    val deeplinkEvents = SharedRelay<String>()
    val fileEvents = SharedRelay<File>()
    val showLoadingEvents = SharedRelay<Unit>()
    val orderItemEvents = SharedRelay<OrderItem>()

    /**
     * Held separately from the disposable refs so that a reload can cancel the previous request.
     */
    private var orderSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Guards bindScreen so that repeated setOrderPreview calls do not bind the handlers twice; it
     * is never reset.
     */
    private var screenBound = false

    override fun onPause() {
    }

    private fun bindScreen() {
        loadOrder()

        bindEvent(urlClicks) { pushSecondaryRoute(CustomTabLink(it)) }

        // Fires once per binding, using the title of the preview set at that moment.
        trackLabeledEvent(
                category = "Раздел \"Мои Заказы\"",
                action = "orderView",
                label = listOf("orderName:${orderPreview.title}")
        )

        // Logs the item count of the loaded order under the ordersNumber label.
        bindState(orderState.getData()) {
            trackLabeledEvent(
                    category = "Раздел \"Мои Заказы\"",
                    action = "listView",
                    label = listOf("ordersNumber:${it.items.size}")
            )
        }

        bindEvent(shareClicks) {
            trackLabeledEvent(
                    category = "Раздел \"Мои Заказы\"",
                    action = "orderShareClick",
                    label = listOf("link:${orderState.getData().value.deeplink}")
            )

            val order = orderState.getData().value
            val certificateFileName = order.certificateFileName

            // A cached file is looked up only when the order names one; a null or empty name means
            // no cache.
            val cached =
                    if (certificateFileName.isNullOrEmpty()) null
                    else fileDownloader.getDownloadedFile(certificateFileName)

            // There are three cases. A gift with a cached file shares the file. A gift without one
            // shows loading, downloads the certificate, and falls back to the deeplink on error. A
            // non-gift order sends the deeplink. A missing deeplink is sent as an empty string.
            if (order.orderType.isGift() && cached != null) sendReplay(fileEvents, cached)
            else {
                if (order.orderType.isGift()) {
                    sendReplay(showLoadingEvents, Unit)
                    subscribeUseCase(
                                downloadCertificateForSharingUseCase.params(order)
                                        .onNextData { sendReplay(fileEvents, it) }
                                        .onNextError { sendReplay(deeplinkEvents, orderState.getData().value.deeplink ?: "") },
                                createStatusEvent()
                        ).addDisposableRef()
                } else sendReplay(deeplinkEvents, orderState.getData().value.deeplink ?: "")
            }
        }

        bindEvent(itemClicks) {
            sendReplay(orderItemEvents, it)
        }

        bindEvent(downloadClicks) {
            // Ignored until the order has loaded.
            if (orderState.getData().hasValue()) subscribeUseCase(downloadCertificateUseCase.params(orderState.getData().value)).addDisposableRef()
        }

        bindEvent(chatClicks) { pushSecondaryRoute(ChatFragment.newInstance()) }
    }

    private fun loadOrder() {
        // Each call replaces the held subscription, calling dispose() on the previous one first; the new
        // one is also registered through addDisposableRef.
        orderSubscription?.dispose()
        orderSubscription = subscribeUseCase(
                useCase = getOrderUseCase.params(GetOrderUseCase.Params(orderPreview.id)),
                observer = this.observeResult(orderState)
        )
        orderSubscription?.let { it.addDisposableRef() }
    }


    /**
     * The first call loads the order and binds the screen events, which read orderPreview.
     */
    fun setOrderPreview(orderPreview: OrderPreview) {
        // Later calls only swap the stored preview; the order is not reloaded for a new id.
        this.orderPreview = orderPreview
        if (!screenBound) {
            screenBound = true
            bindScreen()
        }
    }

    fun showCancelDialog(cancelButton: OrderCancelButton) {
        // Opens the cancel screen for the given button as a feature screen.
        pushSecondaryRoute(OrderCancelFragment.newInstance(cancelButton).toFeatureScreen())
    }

    fun openMap(lat: String,lng: String){
        // Pushes the map link built from the given coordinates, which are passed through as
        // strings.
        pushSecondaryRoute(createMapLink(lat, lng))
    }

    fun openGiftUrl(giftURL: String){
        pushSecondaryRoute(CustomTabLink(giftURL))
    }
}
