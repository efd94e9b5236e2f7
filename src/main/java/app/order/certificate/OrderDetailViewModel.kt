/*
 * Drives an order detail screen. It loads one order into orderState and turns view relays into
 * navigation, analytics and file events. setOrderPreview must run before onPause, which starts the
 * load keyed by the preview id and binds every relay. Share and download clicks first look for an
 * already downloaded certificate file. Only when none exists do they start a PDF download, and its
 * result or failure goes out as a SharedRelay event.
 */
package app.order.certificate

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import java.io.File
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.melrano.syrovel.R

private const val OPEN_ORDER_VIEW_ACTION = "orderView"

private const val OPEN_ORDER_LIST_ACTION = "listView"

private const val ORDERS_SCREEN_LABEL = "Раздел \"Мои Заказы\""

class OrderDetailViewModel(
    private val getOrderUseCase: GetOrderUseCase,
    private val downloadFileUseCase: DownloadPdfUseCase,
    private val fileDownloader: FileDownloader,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Holds the loaded order. Its data feeds the item-count analytics and supplies the deeplink
     * used when sharing.
     */
    val orderState = StateHolder<Order>()

    val orderItemClick = EventRelay<OrderItem>()

    val shareOrderClick = EventRelay<Order>()

    val downloadOrderClick = EventRelay<Order>()

    val linkClick = EventRelay<String>()

    val chatClick = EventRelay<Unit>()

    val deeplinkEvent = SharedRelay<String>()

    val sharedFileEvent = SharedRelay<File>()

    val downloadedFileEvent = SharedRelay<File>()

    /**
     * Carries string resource ids, used both for the progress message sent before a download and
     * for the download failure message.
     */
    val errorMessageEvent = SharedRelay<Int>()

    val orderItemSelected = SharedRelay<OrderItem>()

    /**
     * Must be set through setOrderPreview before onPause runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderPreview: OrderPreview

    private var orderDisposable: io.reactivex.disposables.Disposable? = null

    private fun loadOrder() {
        // The earlier subscription handle is passed to dispose() and then replaced, so a repeated
        // onPause leaves one live load.
        orderDisposable?.dispose()
        // The request is keyed by orderPreview.id, and its result is written into orderState
        // through observeResult.
        orderDisposable = getOrderUseCase.params(GetOrderUseCase.Params(orderPreview.id))
            .subscribeUseCase(observeResult(orderState))
        orderDisposable?.let { it.addDisposableRef() }
    }

    fun setOrderPreview(orderPreview: OrderPreview) {
        this.orderPreview = orderPreview
    }

    override fun onPause() {
        loadOrder()

        bindEvent(linkClick) {
            pushSecondaryRoute(CustomTabLink(it))
        }

        // Reads orderPreview.title, so this step also needs setOrderPreview to have run.
        trackLabeledEvent(ORDERS_SCREEN_LABEL, OPEN_ORDER_VIEW_ACTION, listOf("orderName:${orderPreview.title}"))
        // Runs on each order value delivered by orderState and logs how many items that order
        // holds; an order with 3 items logs ordersNumber:3.
        bindState(orderState.getData()) {
            trackLabeledEvent(
                ORDERS_SCREEN_LABEL,
                OPEN_ORDER_LIST_ACTION,
                listOf("ordersNumber:${it.items.size}")
            )
        }

        bindEvent(orderItemClick) {
            sendReplay(orderItemSelected, it)
        }

        bindEvent(chatClick) {
            pushSecondaryRoute(ChatFragment.newInstance())
        }

        bindEvent(shareOrderClick) { order ->
            trackLabeledEvent(
                "Раздел \"Мои Заказы\"", "orderShareClick", listOf("link:${orderState.getData().value.deeplink}")
            )
            // The certificate file name is the lookup key. A file already present is shared at
            // once, with no download started.
            val fileName = order.certificateFileNumberName
            val downloadedFile = fileDownloader.getDownloadedFile(fileName)
            if (downloadedFile != null) {
                sendReplay(sharedFileEvent, downloadedFile)
            } else {
                // The progress message id goes out on errorMessageEvent before the download
                // starts, so the user sees feedback while it runs.
                sendReplay(errorMessageEvent, R.string.common_progress_no_newline_message)
                downloadFileUseCase.params(order).onNextData {
                    sendReplay(sharedFileEvent, it)
                }.onNextError {
                    // Falls back to sharing the deeplink when the PDF can't be downloaded
                    sendReplay(deeplinkEvent, orderState.getData().value.deeplink ?: "")
                }.subscribeUseCase(createStatusEvent()).addDisposableRef()
            }
        }
        // Follows the same lookup-then-download path as sharing, but results go to
        // downloadedFileEvent, and a failure ends with the generic error message instead of a
        // deeplink.
        bindEvent(downloadOrderClick) { order ->
            val fileName = order.certificateFileNumberName
            val downloadedFile = fileDownloader.getDownloadedFile(fileName)
            if (downloadedFile != null) {
                sendReplay(downloadedFileEvent, downloadedFile)
            } else {
                sendReplay(errorMessageEvent, R.string.common_progress_no_newline_message)
                downloadFileUseCase.params(order).onNextData {
                    sendReplay(downloadedFileEvent, it)
                }.onNextError {
                    sendReplay(errorMessageEvent, R.string.common_error_message)
                }.subscribeUseCase(createStatusEvent()).addDisposableRef()
            }
        }
    }

    companion object
}
