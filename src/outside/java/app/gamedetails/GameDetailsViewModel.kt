package app.gamedetails

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.ToastScreen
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

/**
 * Game details screen: loads a game, routes play clicks by authorization version and derives
 * description state for the view.
 */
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
        bindEvent(backClicks) { retrySignal.accept(Unit) }
        // Pushes a page count only when the description is non-null; a null description skips the
        // update, so the previous count stays.
        bindState(gameState.widgetData) { state ->
            descriptionHashes.accept(state.description
                    ?.pageCount()
                    ?: return@bindState)
        }
        bindEvent(toastMessages) { openSecondaryRouteForResult(ToastScreen(it)) }

        // Emits false only when fulldescription2 is non-null and empty; null or non-empty text
        // emits true.
        bindState(gameState.widgetData) { state ->
            if (state.fulldescription2?.isEmpty() == true) descriptionEmpty.accept(false)
            else descriptionEmpty.accept(true)
        }
        bindSignals()
    }

    /**
     * Stays 0 until loadGame receives a non-null id.
     */
    private var gameId = 0

    fun loadGame(gameId: Int?) {
        // A null argument keeps the last id, so loadGame(null) reloads the same game, or id 0 if
        // none was ever given.
        gameId?.let { this.gameId = it }

        appMetricaHelper.reportGameId(this.gameId.toString())
        addDisposable(
                execute(
                        gameDetailsUseCase.params(GetGameDetailsUseCase.Params(this.gameId)),
                        stateObserver(gameState)
                )
        )
    }

    private fun bindSignals() {
        bindEvent(playClicks) {
            val game = gameState.widgetData.value
            trackLabeledEvent("Раздел \"Спасибомания\"", "Нажатие на карточку", listOf("Запуск ${game.name}"))
            // Version 1 opens the game frame at once, version 2 first fetches an auth token, and
            // any other version does nothing.
            when (game.authorization.version) {
                1 -> openSecondaryRouteForResult(GameFragment.newInstance(game.iframe, game.id.toString()))
                2 -> {
                    addDisposable(
                            execute(
                                    gameAuthTokenUseCase.params(GetGameAuthTokenUseCase.Params(game.id)),
                                    stateObserver(authTokenState)
                            )
                    )

                    bindState(authTokenState.widgetData) {
                        // The authorized frame opens only once the token load reports SUCCESS, not
                        // on every widget data change.
                        if (authTokenState.loadState.value == LoadState.SUCCESS) {
                                openSecondaryRouteForResult(
                                        AuthorizedFrameScreen(game.authorization.iframe, it)
                                )
                        }
                    }

                }
            }
        }
        bindEvent(infoClicks) {
            openSecondaryRouteForResult(PrizesFragment.newInstance())
        }
        // The reward payload is not used; this opens the same prizes screen as infoClicks.
        bindEvent(rewardClicks) {
            openSecondaryRouteForResult(PrizesFragment.newInstance())
        }
    }
}
