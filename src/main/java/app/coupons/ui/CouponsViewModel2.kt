/*
 * Turns filter and currency-toggle selections into a coupon request and exposes the results. Once
 * the bindings in onPause are made, each selection pair publishes its filter count and starts a
 * GetCouponsUseCase query whose result goes through observeResult into couponBlocks. Each reload
 * trigger is replayed as Unit on reloadEvents.
 */
package app.coupons.ui

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockInfo
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase

class CouponsViewModel2(
        preferences: Preferences,
        private val couponsUseCase: GetCouponsUseCase
) : BaseViewModel(preferences) {

    companion object {}

    private val pendingActions = EventRelay<Unit>()
    val reloadTrigger = EventRelay<Unit>()

    val filtersAndToggles = EventRelay<Pair<List<Search.Filter>, List<CurrencyToggle>>>()
    val filterCount = SharedRelay<Int>()
    val reloadEvents = SharedRelay<Unit>()
    val couponBlocks = StateHolder<Pair<List<CouponBlock>, CouponsBlockInfo>>()

    override fun onPause() {
        bindEvent(reloadTrigger) {
            sendReplay(reloadEvents, Unit)
        }

        bindEvent(filtersAndToggles) { filtersAndToggles ->
            val (filters, toggles) = filtersAndToggles

            // Published before the query starts; for example, two selected filters emit 2 here.
            filterCount.consumer().accept(filters.size)

            // Filter ids are converted with toInt and toggle ids are passed as they are. Each
            // emission starts a separate subscription, which is registered through
            // addDisposableRef.
            couponsUseCase.params(
                    GetCouponsUseCase.Params(
                            "mobile",
                            WidgetId.SALES,
                            filters.map { it.id.toInt() },
                            toggles.map { it.id },
                            100,
                            0
                    )
            ).subscribe(observeResult(couponBlocks)).addDisposableRef()
        }
    }
}
