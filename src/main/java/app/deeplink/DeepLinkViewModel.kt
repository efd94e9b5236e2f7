/*
 * Turns incoming app links into navigation signals and also runs session refresh and push-token
 * registration. handleAppLink first unwraps redirect links, then asks AppLinkHandler for a
 * destination. It either hands the raw URI out as external or routes the destination by the stored
 * client type. Results leave the view model only through relays. onPause connects the event relays
 * to the use cases and state holders before it sends the start signal.
 */
package app.deeplink

import android.net.Uri

import analytics.MetricaNestedEvent
import app.analytics3.AnalyticsViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.deeplink2.AppLinkHandler
import app.deeplink2.AppLinkParams
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase

class DeepLinkViewModel(
    private val refreshSessionUseCase: RefreshSessionUseCase,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : AnalyticsViewModel(preferences) {

    /**
     * Событие успешного обновления сессии
     */
    val sessionRefreshed = SharedRelay<Unit>()

    private val startSignal = SharedRelay<Unit>()
    val fallbackRoute = SharedRelay<Unit>()
    val message = SharedRelay<String>()

    val bankLinks = SharedRelay<AppDestination>()
    val externalUris = SharedRelay<Uri>()
    val browserLinks = SharedRelay<Pair<Uri, MetricaNestedEvent?>>()
    val analyticsEvents = EventRelay<MetricaNestedEvent>()

    val registerPushTokenEvents = EventRelay<Unit>()
    val refreshSessionEvents = EventRelay<Unit>()
    private val pushTokenState = StateHolder<Boolean>()
    private val sessionState = StateHolder<Session>()

    override fun onPause() {
        syncTravelBaseUrl()

        // Each registerPushTokenEvents emission starts the use case, its outcome lands in
        // pushTokenState, and the subscription is kept with addDisposableRef.
        bindEvent(registerPushTokenEvents) {
            registerPushTokenUseCase.subscribe(observeResult(pushTokenState)).addDisposableRef()
        }
        bindState(pushTokenState.state) { state ->
            if (state == LoadState.SUCCESS) {
                timber.log.Timber.d("Push token registered")
            }
        }

        bindEvent(refreshSessionEvents) {
            refreshSessionUseCase.subscribe(observeResult(sessionState)).addDisposableRef()
        }
        // Any session data from the refresh raises sessionRefreshed, while an error on the same
        // holder sends the fallback route instead.
        bindState(sessionState.getData()) {
            sessionRefreshed.sendReplay(Unit)
        }
        bindReplay(sessionState.error) {
            fallbackRoute.sendReplay(Unit)
        }

        bindEvent(analyticsEvents, appMetricaHelper::sendEvent)

        // Sent last, after every binding above is in place.
        startSignal.sendReplay(Unit)
    }

    fun handleAppLink(link: String, appLinkParams: AppLinkParams) {
        timber.log.Timber.tag("Appsflyer_deeplink").d("handleAppLink:$link")

        val uri = Uri.parse(link)

        // A link whose last path segment is "redir" hands its "link" query parameter on first; the
        // outer link is handled below only when it carries no such parameter.
        if (uri.isRedirectLink()) {
            uri.getQueryParameter("link").handleLinkParameter()
            if (uri.getQueryParameter("link") != null) return
        }

        // Outer links get here only when they are not redirect links or carry no link parameter.
        val destination = AppLinkHandler(uri, appLinkParams).handle()

        // For a redirect destination, the original uri goes out as external, not the destination.
        if (destination.isRedirect) {
            externalUris.sendReplay(uri)
        } else {
            destination.routeLink()
        }
    }

    fun openLinkInBrowser(link: String, fallbackTarget: MetricaNestedEvent?) {
        timber.log.Timber.tag("Appsflyer_deeplink").d("openLinkInBrowser:$link")
        browserLinks.sendReplay(Pair(Uri.parse(link), fallbackTarget))
    }

    fun showMessage(message: String) {
        this.message.sendReplay(message)

    }

    private fun syncTravelBaseUrl() {
        preferences.travelBaseUrl = preferences.endpoint
    }

    /**
     * Only the last segment counts, so /go/redir matches and /redir/go does not; the emptiness
     * check keeps last() from throwing on a bare host.
     */
    private fun Uri.isRedirectLink() = pathSegments.isNotEmpty() && pathSegments.last() == "redir"

    private fun String?.handleLinkParameter() {
        if (this == null) {
            return
        }

        val uri = Uri.parse(this)

        when {
            // bonus.example links open in-app unless the whole string ends in .pdf. So
            // .../terms.pdf goes external, but .../terms.pdf?x=1 is routed in-app, and every other
            // host goes external.
            uri.host == "bonus.example" && !(this.endsWith(".pdf")) -> AppLinkHandler(uri).handle().routeLink()
            else -> externalUris.sendReplay(uri)
        }
    }

    private fun AppDestination.routeLink() {
        val clientType = ClientType.parseType(preferences.clientType)
        timber.log.Timber.tag("Appsflyer_deeplink").d("clientType: $clientType")

        // BANK clients get the destination, ECOSYSTEM clients get no signal at all, and any other
        // type falls back.
        when (clientType) {
            ClientType.BANK -> bankLinks.sendReplay(this)
            ClientType.ECOSYSTEM -> Unit
            else -> fallbackRoute.sendReplay(Unit)
        }

    }

    companion object

}
