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

    override fun onPause() {
        super.onPause()
        subscribeUseCase(getAllGamesUseCase, gamesState.observeResult()).track()

        backEvent bindTo { closeEvent.accept(Unit) }
        errorEvent bindTo { pushSecondaryRoute(CustomTabLink(it)) }

        launchGameEvent bindTo {

            // The analytics label carries the game name, e.g. "Запуск " plus the name.
            trackLabeledEvent(
                "Раздел \"Спасибомания\"",
                "Нажатие на карточку",
                listOf("Запуск ${it.name}")
            )

            // Version 1 opens the game iframe directly. Version 2 first fetches an auth token. Any
            // other version does nothing.
            when (it.authorization.version) {
                1 -> pushSecondaryRoute(GameFragment.newInstance(it.iframe, it.id.toString()))
                2 -> {
                    val params = GetGameAuthTokenUseCase.Params(it.id)
                    subscribeUseCase(getGameAuthTokenUseCase.params(params), authTokenState.observeResult()).track()
                    // Opens the authorized frame only when the token state is SUCCESS at the
                    // moment the data arrives.
                    bindData(authTokenState.data) { token ->
                        if (authTokenState.state.value == LoadState.SUCCESS) {
                            pushSecondaryRoute(AuthorizedFrameScreen(it.authorization.iframe, token))
                        }
                    }
                }
            }
        }
        openGameDetailsEvent bindTo { game ->
            GameDetailsFragment.newInstance(game.id)?.let {
                pushSecondaryRoute(it)
            }
        }
    }
}
