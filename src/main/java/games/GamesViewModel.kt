/*
 * Loads player tasks and turns game-card events into navigation routes. All event bindings are
 * made in onPause, which also loads tasks once with no filters and attaches the game click
 * handlers. A selected game either opens its frame directly or, for authorization version 2,
 * stores its authorized iframe and requests an auth token. A successful token in authTokenState
 * then opens AuthorizedFrameScreen with that stored frame.
 */
package games

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import game.GameFragment
import app.gamedetails.GameDetailsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase
import app.travel.navigation.AuthorizedFrameScreen

class GamesViewModel(
    private val playerTasksUseCase: GetPlayerTasksUseCase,
    private val gameAuthTokenUseCase: GetGameAuthTokenUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    // --- EventRelays ---
    val retryTrigger = EventRelay<Unit>()
    private val refreshTrigger = EventRelay<Unit>()
    val toastMessages = EventRelay<String>()
    val gameSelected = EventRelay<GamesList>()
    val gameInfoRequest = EventRelay<GamesList>()

    // --- StateHolders ---
    val tasksState = StateHolder<PlayerTasks>()
    val authTokenState = StateHolder<GameAuthToken>()

    // --- EventRelays ---
    val tasksLoadTrigger = EventRelay<Unit>()

    // --- SharedRelays ---
    val reloadRequest = SharedRelay<Unit>()

    // --- StateRelays ---
    private val loadingFlag = StateRelay<Boolean>()

    /**
     * Written by a version-2 click and read when its token arrives. A second version-2 click
     * before then overwrites it, so the route uses the latest game's frame.
     */
    private var authorizedFrame = ""

    override fun onPause() {
        super.onPause()
        // Each tasksLoadTrigger event reloads tasks with both filters null.
        bindEvent(tasksLoadTrigger) { loadPlayerTasks() }
        // Each string emitted here is opened as a CustomTabLink route.
        bindEvent(toastMessages) { pushRoute(CustomTabLink(it)) }
        bindEvent(retryTrigger) { sendReplay(reloadRequest, Unit) }

        loadPlayerTasks()
        bindGameClicks()
    }

    /**
     * Both filters go into Params as given. The result and its load state land in tasksState
     * through observeResult, and addDisposableRef keeps the subscription.
     */
    fun loadPlayerTasks(
        playerStatuses: List<Int>? = null,
        pointsFilter: List<Int>? = null
    ) {
        playerTasksUseCase.params(
                    GetPlayerTasksUseCase.Params(playerStatuses, pointsFilter)
                ).subscribe(observeResult(tasksState)).addDisposableRef()
    }

    private fun bindGameClicks() {
        bindEvent(gameSelected) { game ->
            trackLabeledEvent(
                "Раздел \"Спасибомания\"",
                "Нажатие на карточку",
                listOf("Запуск ${game.name}")
            )
            // Version 1 opens the game frame directly, version 2 requests an auth token first
            when (game.authorization.version) {
                1 -> {
                    pushRoute(GameFragment.newScreen(game.iframe, game.id.toString()))
                }
                // For example, a version-2 game with id 7 stores its authorization iframe and then
                // requests a token for id 7. Versions other than 1 and 2 match no branch and only
                // send the analytics event.
                2 -> {
                    authorizedFrame = game.authorization.iframe
                    gameAuthTokenUseCase.params(
                                GetGameAuthTokenUseCase.Params(game.id)
                            ).subscribe(observeResult(authTokenState)).addDisposableRef()
                }
            }
        }
        // Navigation fires only while the holder's state is SUCCESS, so data seen in any other
        // state opens nothing.
        bindState(authTokenState.getData()) { token ->
            if (authTokenState.state.value == LoadState.SUCCESS) {
                pushRoute(AuthorizedFrameScreen(authorizedFrame, token))
            }
        }
        bindEvent(gameInfoRequest) { game ->
            pushRoute(GameDetailsFragment.create(game.id))
        }
    }
}
