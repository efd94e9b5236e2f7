/*
 * Loads one game's details into gameState and derives description state from each result. It also
 * turns play, info and reward clicks into navigation. Play takes one of two routes based on the
 * game's authorization version. Version 1 opens the game frame directly. Version 2 first fetches
 * an auth token into authTokenState, and that state's binding opens the authorized frame. Both
 * routes read the game from gameState, so a game should have been loaded before play is clicked.
 */
package app.gamedetails

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.di.viewmodels.PrizesFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.pageCount
import app.travel.navigation.AuthorizedFrameScreen
import game.GameFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.cynetro.syrovel.domain.entities.player.gameDetails.Rewards
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase

class GameDetailsViewModel(
        preferences: Preferences,
        private val gameDetailsUseCase: GetGameDetailsUseCase,
        private val gameAuthTokenUseCase: GetGameAuthTokenUseCase
) : BaseViewModel(preferences) {

    val gameState = StateHolder<PlayerGame>()
    val authTokenState = StateHolder<GameAuthToken>()
    val backClicks = EventRelay<Unit>()
    val retrySignal = SharedRelay<Unit>()
    val descriptionHashes = StateRelay<Int>()
    val playClicks = EventRelay<Unit>()
    val infoClicks = EventRelay<Unit>()
    val rewardClicks = EventRelay<Rewards>()
    val toastMessages = EventRelay<String>()
    val descriptionEmpty = StateRelay<Boolean>()

    init {
        // A back click emits Unit on retrySignal through sendReplay.
        bindEvent(backClicks) { sendReplay(retrySignal, Unit) }
        // Emits the description's pageCount into descriptionHashes. A null description returns
        // from the lambda early, so nothing is emitted and the previous value stays.
        bindState(gameState.getData()) { state ->
            sendState(descriptionHashes, state.description
                    ?.pageCount()
                    ?: return@bindState)
        }
        bindEvent(toastMessages) { pushSecondaryRoute(CustomTabLink(it)) }

        // Emits false only when fulldescription2 is non-null and non-empty; null or empty text
        // emits true.
        bindState(gameState.getData()) { state ->
            if (state.fulldescription2?.isEmpty() == false) sendState(descriptionEmpty, false)
            else sendState(descriptionEmpty, true)
        }
        bindSignals()
    }

    /**
     * Starts at 0 and is overwritten only by a non-null argument to loadGame.
     */
    private var gameId = 0

    /**
     * Passing null reloads the last stored id, or 0 if none was ever given. The id is reported to
     * analytics and the result is pushed into gameState.
     */
    fun loadGame(gameId: Int?) {
        gameId?.let { this.gameId = it }

        appMetricaHelper.reportGameId(this.gameId.toString())
        gameDetailsUseCase.params(GetGameDetailsUseCase.Params(this.gameId)).subscribe(observeResult(gameState)).addDisposableRef()
    }

    private fun bindSignals() {
        bindEvent(playClicks) {
            val game = gameState.getData().value
            trackLabeledEvent("Раздел \"Спасибомания\"", "Нажатие на карточку", listOf("Запуск ${game.name}"))
            // Versions other than 1 and 2 match no branch, so the click only records the analytics
            // event.
            when (game.authorization.version) {
                1 -> pushSecondaryRoute(GameFragment.newScreen(game.iframe, game.id.toString()))
                2 -> {
                    // The token result goes to authTokenState, and the binding below reacts to it.
                    gameAuthTokenUseCase.params(GetGameAuthTokenUseCase.Params(game.id)).subscribe(observeResult(authTokenState)).addDisposableRef()
                }
            }
        }
        bindState(authTokenState.getData()) {
            // Navigation happens only when the holder's load state is SUCCESS at the moment data
            // arrives.
            if (authTokenState.state.value == LoadState.SUCCESS) {
                // Uses authorization.iframe, not the game.iframe that version 1 passes, together
                // with the received token.
                pushSecondaryRoute(AuthorizedFrameScreen(gameState.getData().value.authorization.iframe, it))
            }
        }
        bindEvent(infoClicks) {
            pushSecondaryRoute(PrizesFragment.newInstance())
        }
        bindEvent(rewardClicks) {
            pushSecondaryRoute(PrizesFragment.newInstance())
        }
    }
}
