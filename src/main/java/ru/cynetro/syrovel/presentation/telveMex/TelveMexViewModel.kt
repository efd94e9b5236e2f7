/*
 * Loads the product list into productsState, logs a screen-view event, and connects click relays
 * to analytics, navigation or one-shot SharedRelay events. All of this starts in onPause, which
 * triggers the load and binds the click relays, so clicks are only handled after that call.
 * Product clicks open coupon or offer screens directly, while back and all-services clicks are
 * forwarded as backEvent and allServicesEvent for the view to handle.
 */
package ru.cynetro.syrovel.presentation.telveMex

import androidx.lifecycle.LifecycleObserver
import app.coupon.CouponFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.offer.OfferFragment2
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase

class TelveMexViewModel(
    private val getTelveMexUseCase: GetTelveMexUseCase,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    var selectedPosition = 0
    val productsState = StateHolder<List<SberProduct>>()
    private val productClicks = EventRelay<Product>()
    val retryClicks = EventRelay<Unit>()
    val openDetailsEvent = SharedRelay<Unit>()
    val sberProductClicks = EventRelay<SberProduct>()

    val allServicesClicks = EventRelay<Unit>()
    val allServicesEvent = SharedRelay<Unit>()
    val backClicks = EventRelay<Unit>()
    val backEvent = SharedRelay<Unit>()

    override fun onPause() {
        trackLabeledEvent("Раздел \"Восход Продукты\"", "Просмотр экрана", listOf("Экран Восход Продукты"))
        loadProducts()

        bindEvent(retryClicks) { reloadProducts() }

        bindEvent(productClicks) {
            // When a name is null, trim() gives null and toString() turns it into the text "null",
            // so the label holds that word instead of dropping the entry.
            trackLabeledEvent("Раздел \"Восход Продукты\"", "Нажатие на карточку", listOf(it.sellerDetail?.name?.trim().toString(),
                it.title?.trim().toString()))
            // Navigation happens only when the product has a section, and only when
            // newMainInstance returns a non-null result.
            it.section?.let { id ->
                val params = CouponFragment.newMainInstance(id.toLong(), it.id)
                params?.let(::navigateTo)
            }
        }
        bindEvent(backClicks) { sendReplay(backEvent, Unit) }
        bindEvent(sberProductClicks) {
            // Types that are neither COUPON nor STOCK are ignored, and only coupon clicks are
            // logged; a missing id or sectionId becomes 0L.
            when(it.type) {
                OfferBlockType.COUPON.type -> {
                    trackLabeledEvent("Раздел \"Восход Продукты\"", "Нажатие на карточку", listOf(it.partnerName?.trim().toString(), it.name?.trim().toString()))
                    navigateTo(CouponFragment.newSalesInstance(it.sectionId ?: 0L, it.id ?: 0L))
                }
                OfferBlockType.STOCK.type -> {
                    navigateTo(OfferFragment2.newInstanceByOfferId(it.id ?: 0L, true))
                }
            }
        }
        bindEvent(allServicesClicks) { sendReplay(allServicesEvent, Unit) }
    }

    private fun loadProducts() {
        // A retry click reaches this same load through reloadProducts, so both paths fill
        // productsState.
        getTelveMexUseCase.subscribe(observeResult(productsState)).addDisposableRef()
    }

    private fun reloadProducts() {
        loadProducts()
    }

    companion object
}
