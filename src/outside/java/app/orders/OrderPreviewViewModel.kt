package app.orders

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import me.b_2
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
    private var disposable: b_2? = null

    val orderState = BaseViewModel.StateHolder<Order>()
    val backClicks = EventRelay<Unit>()
    val screenRoutes = EventRelay<String>()
    val fieldClicks = EventRelay<Pair<String, String>>()
    val fieldActions = SharedRelay<Pair<String, String>>()

    private fun loadOrder() {
        // Drops the previous load first, so only one request at a time feeds orderState.
        disposable?.d()
        disposable = subscribeUseCase(
                orderUseCase.params(GetOrderUseCase.Params(orderPreview.id)),
                observeResult(orderState)
        )
        disposable?.let { addDisposableRef(it) }
    }

    /**
     * Must be called before onPause, which reads the lateinit orderPreview through loadOrder and
     * the tracking label.
     */
    fun setOrderPreview(orderPreview: OrderPreview) {
        this.orderPreview = orderPreview
    }

    /**
     * Each call starts a fresh load and cancels any load still running.
     */
    override fun onPause() {
        loadOrder()
        trackLabeledEvent("Раздел \"Мои Заказы\"", "orderView", listOf("orderName:${orderPreview.title}"))
        bindState(orderState.data2) { order ->
            trackLabeledEvent("Раздел \"Мои Заказы\"", "listView", listOf("ordersNumber:${order.items.size}"))
        }
        bindEvent(screenRoutes) { navigateTo(CustomTabLink(it)) }
        bindEvent(fieldClicks) { dispatchAction(fieldActions, it) }
    }

    companion object
}
