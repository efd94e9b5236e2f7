/*
 * Screen logic for a game view. openGame records the id and reports the open and the view, then
 * either publishes the given URL or fetches a link through the continue use case. That fetch
 * result lands in gameLinkResult, whose data and error streams are bound in onPause and turned
 * into gameLink, loading and errorMessage updates. Click and menu events from the view are relayed
 * to the retry and back signals or to secondary navigation.
 */
package game

import android.view.MenuItem
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.core.di.MainBottomBarFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase
import ru.melrano.syrovel.R.id as ViewIds

class GameViewModel(
    private val continueGameUseCase: ContinueGameUseCase,
    private val viewGameUseCase: ViewGameUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    /**
     * Set by openGame and reused by resumeGame when no partner id is given; it stays empty until
     * openGame runs.
     */
    private var gameId = ""

    val gameLink = StateRelay("")
    val backClick = EventRelay<Unit>()
    val retryClick = EventRelay<Unit>()
    val menuItem = EventRelay<MenuItem>()

    val retrySignal =  SharedRelay<Unit>()
    val backSignal = SharedRelay<Unit>()
    val errorMessage = SharedRelay<ErrorMessage>()
    val loading = StateRelay<Boolean>()

    val gameLinkResult = StateHolder<GameLink>()

    override fun onPause() {
        bindEvent(retryClick) { sendReplay(retrySignal, Unit) }
        bindEvent(backClick) { sendReplay(backSignal, Unit) }
        // The home item is ignored, so only the other bottom bar items push a secondary route
        // built from the item id.
        bindEvent(menuItem) { menuItem ->
            if (menuItem.itemId != ViewIds.actionHome) {
                pushSecondaryRoute(
                    MainBottomBarFragment.newScreen(menuItem.itemId)
                )
            }
        }

        // A null or empty link leaves loading true and reports an error instead of publishing
        // anything; otherwise loading is cleared and the link is published.
        bindState(gameLinkResult.getData()) { gameLink ->
            if(gameLink.gameLink.isNullOrEmpty()) {
                sendState(loading, true)
                errorManager.sendError(
                    MetricaErrorSignature.gameFragmentShowError,
                    "Game link is null or empty".toMetricaErrorParams()
                )
            } else {
                sendState(loading, false)
                // The elvis fallback only satisfies the type, since this branch already excludes
                // null.
                sendState(this.gameLink, gameLink.gameLink ?:"")
            }
        }

        // On failure, loading stays true, the error is replayed to the view and also sent to the
        // error manager.
        bindReplay(gameLinkResult.error){ error ->
            sendState(loading, true)
            sendReplay(errorMessage, error)
            errorManager.sendError(
                MetricaErrorSignature.gameFragmentShowError,
                error
            )
        }
    }

    fun openGame(gameId: String, url: String?) {
        this.gameId = gameId
        appMetricaHelper.trackGameOpen(gameId, "", "")
        // The view is recorded whether or not a URL was passed, and the subscription is registered
        // with addDisposableRef.
        viewGameUseCase.params(ViewGameUseCase.Params(gameId)).subscribe().addDisposableRef()
        // A non-empty URL is shown directly and skips the fetch; a null or empty URL falls back to
        // continueGame.
        if(!url.isNullOrEmpty())
            sendState(gameLink, url)
        else
            continueGame(gameId)
    }

    fun resumeGame(partnerId: String? = null) {
        sendState(loading, false)
        // For example, resumeGame() after openGame("42", null) continues "42", while
        // resumeGame("p") continues "p" instead.
        continueGame(partnerId ?: gameId)
    }

    private fun continueGame(partnerId: String) {
        // observeResult routes the outcome into gameLinkResult, which the bindings set up in
        // onPause consume.
        continueGameUseCase.params(ContinueGameUseCase.Params(partnerId)).subscribe(observeResult(gameLinkResult)).addDisposableRef()
    }
}
