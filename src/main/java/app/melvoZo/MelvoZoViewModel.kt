/*
 * Loads the goods-for-bonuses data twice through one use case, once with the "mobile" parameter
 * and once with "carousel", into two state holders that the fragment observes. Click relays become
 * navigation: a banner opens its link as a custom tab, and an offer opens its details screen.
 * Smart banner visibility is stored in SmartBannerPrefs. The stored value is published at load
 * time, and a close event hides the banner and stores false.
 */
package app.melvoZo

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.prefs.SmartBannerPrefs
import goodsdetails.GoodDetailsFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsOffer
import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoUseCase.Params

class MelvoZoViewModel(
        preferences: Preferences,
        private val getMelvoZoUseCase: GetMelvoZoUseCase,
        private val smartBannerPrefImpl: SmartBannerPrefs) : BaseViewModel(preferences) {

    val mobileBonuses = StateHolder<MelvoZo>()
    val carouselBonuses = StateHolder<MelvoZo>()
    val closeSmartBannerEvents = EventRelay<Unit>()
    val smartBannerVisible = StateRelay<Boolean>()
    val bannerClicks = EventRelay<ListBanner>()
    val offerClicks = EventRelay<GoodsOffer>()

    /**
     * Set only once, from the preferences, in loadData; the fragment's bindBanner reads it.
     */
    val smartBannerVisibility = StateRelay<Boolean>()

    /**
     * Loading starts at construction, before any view binds to the holders.
     */
    init {
        loadData()
        observeEvents()
    }

    private fun observeEvents() {
        // The card is hidden right away, and storing false means the next view model starts with
        // it hidden.
        closeSmartBannerEvents.bindEvent {
            smartBannerVisible.sendState(false)
            smartBannerPrefImpl.smartBannerVisibility = false
        }

        bannerClicks.bindEvent { banner -> pushSecondaryRoute(CustomTabLink(banner.link)) }
        // The offer id is converted to Long for the details screen.
        offerClicks.bindEvent { offer -> pushSecondaryRoute(GoodDetailsFragment.createScreen(offer.id.toLong())) }
    }

    private fun loadData() {
        getMelvoZoUseCase.params(Params("mobile")).subscribe(observeResult(mobileBonuses)).addDisposableRef()
        getMelvoZoUseCase.params(Params("carousel")).subscribe(observeResult(carouselBonuses)).addDisposableRef()

        smartBannerVisibility.sendState(smartBannerPrefImpl.smartBannerVisibility)
    }

}
