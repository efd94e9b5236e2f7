/*
 * Handles navigation for the prizes screens. Back clicks send a refresh signal, detail clicks open
 * game details, and launch clicks open a game either directly or after fetching an auth token. For
 * a game that needs a token, the game waits in pendingGame until authTokenLoader reports success.
 */
package prizes

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.gamedetails.GameDetailsFragment
import app.travel.navigation.AuthorizedFrameScreen
import game.GameFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase

class PrizesViewModel(preferences: Preferences, private val getGameAuthTokenUseCase: GetGameAuthTokenUseCase) : BaseViewModel(preferences) {

    val backClicks = Relays.EventRelay<Unit>()
    val refreshAction = Relays.SharedRelay<Unit>()
    val authTokenLoader = StateHolder<GameAuthToken>()

    val launchClicks = Relays.EventRelay<Game>()
    val detailsClicks = Relays.EventRelay<Game>()

    /**
     * Holds a version 2 game between the token request and its successful result, and is null at
     * all other times.
     */
    private var pendingGame: Game? = null

    override fun onResume() {
        super.onResume()
        // Back is not popped here; it sends Unit to refreshAction, which MorePrizesFragment binds
        // to its refresh consumer.
        bindEvent(backClicks) { sendReplay(refreshAction, Unit) }

        bindEvent(detailsClicks) { pushRoute(GameDetailsFragment.create(it.id.toInt())) }
        bindState(authTokenLoader.getData()) { gameAuthToken ->
            val game = pendingGame
            // The pending game is cleared before pushing, so a later token emission with no new
            // launch does not open the frame a second time.
            if (game != null && authTokenLoader.state.value == BaseViewModel.LoadState.SUCCESS) {
                pendingGame = null
                pushRoute(AuthorizedFrameScreen(game.authorization.iframe, gameAuthToken))
            }
        }
        bindEvent(launchClicks) { game ->
            trackLabeledEvent("Раздел \"Спасибомании\"", "Нажатие на карточку", listOf("Запуск ${game.name}"))
            // Version 1 opens the game's own iframe at once; any version other than 1 or 2 does
            // nothing.
            when (game.authorization.version) {
                1 -> pushRoute(GameFragment.newScreen(game.iframe, game.id.toString()))
                2 -> {
                    val useCase: UseCase<GetGameAuthTokenUseCase.Params, GameAuthToken> =
                            getGameAuthTokenUseCase.params(GetGameAuthTokenUseCase.Params(game.id.toInt()))
                    // This is set before subscribing so the token result handler finds the game
                    // when the load succeeds.
                    pendingGame = game
                    useCase.subscribe(observeResult(authTokenLoader)).addDisposableRef()
                }
            }
        }

    }
}
