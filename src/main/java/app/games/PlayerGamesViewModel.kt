/*
 * Holds the games screen's relays and state, and in onPause subscribes to the game list and binds
 * every event handler. Back replays closeEvent, error strings open as custom-tab links, and item
 * clicks open game details. Launch clicks send an analytics event and then branch on the
 * authorization version: version 1 opens the game frame directly, while version 2 stores the
 * authorized frame and requests a token, whose arrival opens that frame.
 */
package app.games

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.gamedetails.GameDetailsFragment
import app.travel.navigation.AuthorizedFrameScreen
import game.GameFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase

class PlayerGamesViewModel(
    private val getAllGamesUseCase: GetAllGamesUseCase,
    preferences: Preferences,
    private val getGameAuthTokenUseCase: GetGameAuthTokenUseCase,
) : BaseViewModel(preferences) {

    val backEvent = EventRelay<Unit>()
    val gamesState = StateHolder<List<PlayerGame>>()
    val authTokenState = StateHolder<GameAuthToken>()
    val closeEvent = SharedRelay<Unit>()
    val launchGameEvent = EventRelay<PlayerGame>()
    val openGameDetailsEvent = EventRelay<PlayerGame>()
    val errorEvent = EventRelay<String>()
    /**
     * Shared between the launch handler and the token binding, and overwritten by each version-2
     * launch, so a token that arrives late is paired with the most recently launched game's frame.
     */
    private var authorizedFrame = ""

    override fun onPause() {
        super.onPause()
        // Results go into gamesState, whose state and data the fragment observes separately.
        getAllGamesUseCase.subscribe(observeResult(gamesState)).addDisposableRef()

        bindEvent(backEvent) { sendReplay(closeEvent, Unit) }
        bindEvent(errorEvent) { pushSecondaryRoute(CustomTabLink(it)) }

        bindEvent(launchGameEvent) {

            trackLabeledEvent(
                "Раздел \"Спасибомания\"",
                "Нажатие на карточку",
                listOf("Запуск ${it.name}")
            )

            // Any version other than 1 or 2 only sends the analytics event and opens nothing.
            when (it.authorization.version) {
                1 -> pushSecondaryRoute(GameFragment.newScreen(it.iframe, it.id.toString()))
                2 -> {
                    authorizedFrame = it.authorization.iframe
                    val params = GetGameAuthTokenUseCase.Params(it.id)
                    getGameAuthTokenUseCase.params(params).subscribe(observeResult(authTokenState)).addDisposableRef()
                }
            }
        }
        // Opens the authorized frame of the last launched game only when the token state is
        // SUCCESS at the moment the data arrives.
        bindState(authTokenState.getData()) { token ->
            if (authTokenState.state.value == LoadState.SUCCESS) {
                pushSecondaryRoute(AuthorizedFrameScreen(authorizedFrame, token))
            }
        }
        bindEvent(openGameDetailsEvent) { game ->
            GameDetailsFragment.create(game.id).let {
                pushSecondaryRoute(it)
            }
        }
    }
}
