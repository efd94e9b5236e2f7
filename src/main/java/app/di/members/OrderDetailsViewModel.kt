/*
 * Loads one order for a details screen and combines the user's bonus balance with level
 * categories, exposing results and click handling as relays. setOrderPreview must run before
 * onPause, which starts the order load and binds every relay. Share, conditions and title clicks
 * are replayed to outputs, order clicks push a route, and analytics events are tracked. A balance
 * result either triggers the categories load or replays the stored pair. Each categories result is
 * paired with the bonuses and replayed to bonusesAndCategoriesState. Load states of the balance
 * and the categories go to errors.
 */
package app.di.members

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import io.reactivex.disposables.Disposable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase

class OrderDetailsViewModel(
        private val getOrderUseCase: GetOrderUseCase,
        private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
        private val getBrivoZoLevelCategoriesUseCase: GetBrivoZoLevelCategoriesUseCase,
        preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Holds only the order load subscription, so fetchOrder can cancel the previous one.
     */
    private var disposable: Disposable? = null
    /**
     * Set through setOrderPreview. onPause and fetchOrder read its id and title, so reaching them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var orderPreview: OrderPreview
    val orderState: StateHolder<Order> = StateHolder()
    private val balanceState: StateHolder<Balance> = StateHolder()
    private val brivoZoCategoriesState: StateHolder<BrivoZoLevelCategories> = StateHolder()
    val errors: SharedRelay<LoadState> = SharedRelay()
    val closeClicks: EventRelay<Unit> = EventRelay()
    val shareClicks: EventRelay<Unit> = EventRelay()
    val shareLink: SharedRelay<String> = SharedRelay()
    val orderClicks : EventRelay<String> = EventRelay()
    /**
     * Keeps the latest bonuses-and-categories pair. Whether it has a value decides if a new
     * balance fetches the categories again or calls replayCurrent.
     */
    private val bonusesAndCategories: StateRelay<Pair<Double, BrivoZoLevelCategories>> = StateRelay()
    val bonusesAndCategoriesState: SharedRelay<Pair<Double, BrivoZoLevelCategories>> = SharedRelay()
    val titlesClicks: EventRelay<Pair<String, String>> = EventRelay()
    val titlesState: SharedRelay<Pair<String, String>> = SharedRelay()
    val conditionsClicks: EventRelay<Unit> = EventRelay()
    val conditionsState: SharedRelay<Pair<String, String>> = SharedRelay()

    override fun onPause() {
        fetchOrder()

        trackLabeledEvent("Раздел \"Мои Заказы\"", "orderView", listOf("orderName:" + orderPreview.title))

        bindState(orderState.getData()) { order ->
            trackLabeledEvent("Раздел \"Мои Заказы\"", "listView", listOf("ordersNumber:${order.items.size}"))
        }

        bindEvent(shareClicks) {
            // Shares only once the order has loaded, and a null deeplink is replayed as an empty
            // string.
            if (orderState.getData().hasValue()) {
                trackLabeledEvent("Раздел \"Мои Заказы\"", "orderShareClick", listOf("link:${orderState.getData().value.deeplink}"))
                sendReplay(shareLink, orderState.getData().value.deeplink ?: "")
            }
        }

        bindEvent(orderClicks) {
            pushSecondaryRoute(CustomTabLink(it))
        }

        bindEvent(conditionsClicks) {
            // The titles come from the first item of the order. With no loaded order or no items,
            // a pair of empty strings is replayed instead.
            if (orderState.getData().hasValue() && orderState.getData().value.items.isNotEmpty()) {
                val uiTitles = orderState.getData().value.items.first().uiTitles
                sendReplay(conditionsState, Pair(uiTitles.conditionsTitle, uiTitles.whereToUseTitle))
            } else
                sendReplay(conditionsState, Pair("", ""))
        }

        bindState(balanceState.getData()) {
            // The categories are fetched only while no combined pair exists. After that, a new
            // balance calls replayCurrent on the stored pair instead of recombining it with the
            // new bonuses.
            if (!bonusesAndCategories.hasValue()) {
                fetchCategories()
            } else {
                bonusesAndCategories.replayCurrent()
            }
        }

        bindState(balanceState.state){
            sendReplay(errors, it)
        }

        bindState(bonusesAndCategories) {
            sendReplay(bonusesAndCategoriesState, it)
        }

        // Pairs each categories result with the bonuses as a Double, or 0.0 if the balance has not
        // loaded. For example, bonuses of 1500 give Pair(1500.0, categories).
        bindState(brivoZoCategoriesState.getData()) { categories ->
                sendState(bonusesAndCategories, Pair(balanceState.getData().takeIf { data -> data.hasValue() }?.value?.bonuses?.toDouble()
                        ?: 0.0, categories))
        }

        bindState(brivoZoCategoriesState.state){
            sendReplay(errors, it)
        }

        bindEvent(titlesClicks){
            sendReplay(titlesState, it)
        }
    }

    fun setOrderPreview(orderPreview: OrderPreview) {
        this.orderPreview = orderPreview
    }

    private fun fetchOrder() {
        disposable?.dispose()
        // Disposing first means repeated calls leave a single order load running, and its results
        // go into orderState.
        disposable = getOrderUseCase.params(GetOrderUseCase.Params(orderPreview.id))
                .subscribe(observeResult(orderState))
        disposable?.let { it.addDisposableRef() }
    }

    fun fetchBonusesBalance() {
        // The results flow into balanceState, whose bindings in onPause drive the categories load
        // and the errors relay.
        bonusesBalanceUseCase.subscribe(observeResult(balanceState)).addDisposableRef()
    }

    private fun fetchCategories() {
        getBrivoZoLevelCategoriesUseCase.subscribe(observeResult(brivoZoCategoriesState)).addDisposableRef()
    }

    companion object
}
