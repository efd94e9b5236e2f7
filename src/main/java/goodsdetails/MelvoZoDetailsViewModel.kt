/*
 * Loads goods details for a promotion into goodsDetailsState and turns UI events into outputs.
 * Dismiss requests become closeSignal emissions. Web and rules links are tracked in analytics and
 * opened as custom tab routes. Phone numbers become dial intents on dialIntent. The event handlers
 * are attached in onPause.
 */
package goodsdetails

import android.content.Intent
import android.net.Uri
import app.analytics3.CustomTabLink
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails
import ru.cynetro.syrovel.domain.interactor.melvoZo.GetMelvoZoDetailsUseCase

class MelvoZoDetailsViewModel(
    private val getMelvoZoDetailsUseCase: GetMelvoZoDetailsUseCase,
    preferences: Preferences,
) : app.analytics3.AnalyticsViewModel(preferences) {

    val dismissRelay = EventRelay<Unit>()
    val webLinkRelay = EventRelay<String>()
    val phoneRelay = EventRelay<String>()
    val rulesLinkRelay = EventRelay<String>()

    val closeSignal = SharedRelay<Unit>()
    val dialIntent = SharedRelay<Intent>()

    val goodsDetailsState = StateHolder<GoodsDetails>()

    fun loadDetails(id: Long) {
        val goodsDetails = observeResult(goodsDetailsState)
        getMelvoZoDetailsUseCase.params(GetMelvoZoDetailsUseCase.Params(id))
            .subscribe(goodsDetails)
            .addDisposableRef()
    }

    override fun onPause() {
        super.onPause()

        dismissRelay.bindEvent {
            sendReplay(closeSignal, Unit)
        }

        // Each link is logged with a "URL:" label before it is opened.
        webLinkRelay.bindEvent { link ->
            trackLabeledEvent("Раздел \"Детали торговой акции\"", "promotionWebLink", listOf("URL:$link"))
            pushSecondaryRoute(CustomTabLink(link))
        }

        rulesLinkRelay.bindEvent { link ->
            trackLabeledEvent("Раздел \"Детали торговой акции\"", "promotionRulesLink", listOf("URL:$link"))
            pushSecondaryRoute(CustomTabLink(link))
        }

        phoneRelay.bindEvent {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            sendReplay(dialIntent, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", it, null)))
        }
    }

    companion object
}
