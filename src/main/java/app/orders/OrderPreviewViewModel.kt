/*
 * Loads the full order for a preview and publishes the result into `orderState`. `setOrderPreview`
 * must run before `onPause`, because `orderPreview` is lateinit. Each `onPause` reloads the order
 * and logs a view event. The state and event bindings are registered only once, guarded by
 * `isBound`. Screen routes become CustomTabLink pushes, and field clicks are re-sent to
 * `fieldActions`.
 */
package app.orders

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import io.reactivex.disposables.Disposable
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase

class OrderPreviewViewModel(
        private val orderUseCase: GetOrderUseCase,
        preferences: Preferences
) : BaseViewModel(preferences) {

    private lateinit var orderPreview: OrderPreview
    private var disposable: Disposable? = null
    private var isBound = false

    val orderState = StateHolder<Order>()
    val backClicks = EventRelay<Unit>()
    val screenRoutes = EventRelay<String>()
    val fieldClicks = EventRelay<Pair<String, String>>()
    val fieldActions = SharedRelay<Pair<String, String>>()

    /**
     * Disposes the previous request first, so only the latest subscription feeds `orderState`.
     */
    private fun loadOrder() {
        disposable?.dispose()
        disposable = orderUseCase.params(GetOrderUseCase.Params(orderPreview.id))
                .subscribe(observeResult(orderState))
        disposable?.let { it.addDisposableRef() }
    }

    fun setOrderPreview(orderPreview: OrderPreview) {
        this.orderPreview = orderPreview
    }

    override fun onPause() {
        loadOrder()
        trackLabeledEvent("Раздел \"Мои Заказы\"", "orderView", listOf("orderName:${orderPreview.title}"))
        // Reload and tracking repeat on every call, but bindings are added only on the first call.
        if (isBound) return
        isBound = true
        // Fires for each order emitted, labelled with its item count; an order with 3 items logs
        // "ordersNumber:3".
        bindState(orderState.getData()) { order ->
            trackLabeledEvent("Раздел \"Мои Заказы\"", "listView", listOf("ordersNumber:${order.items.size}"))
        }
        bindEvent(screenRoutes) { pushRoute(CustomTabLink(it)) }
        bindEvent(fieldClicks) { sendReplay(fieldActions, it) }
    }

    companion object
}
