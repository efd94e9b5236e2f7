/*
 * Drives the prizes screen. UI events arrive on the relays, and their handlers are bound inside
 * onPause. Each event leads either to a navigation push or to a use-case call whose result lands
 * in a state holder. Choosing a filter stores it and replays on filterAppliedRelay, whose binding
 * reloads the prize categories into rewardsState. For authorization version 2, a game click saves
 * the game's authorized frame and requests a token; the token-state binding then opens that frame,
 * so authorizedFrame must be set before the token arrives.
 */
package app.di.viewmodels

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.games.PlayerGamesFragment
import app.gamedetails.GameDetailsFragment
import prizes.MorePrizesFragment
import game.GameFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.travel.navigation.AuthorizedFrameScreen
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.prizes.Game
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveList
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType
import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase

class PrizesViewModel(
    preferences: Preferences,
    private val prizeCategoriesUseCase: GetPrizeCategoriesUseCase,
    private val gameAuthTokenUseCase: GetGameAuthTokenUseCase
) : BaseViewModel(preferences) {

    val reloadRelay = SharedRelay<Unit>()
    val loadPrizesRelay = EventRelay<Unit>()
    val refreshRelay = EventRelay<Unit>()
    val gameClickRelay = EventRelay<Game>()
    val gameSelectedRelay = EventRelay<Game>()
    val allGamesClickRelay = EventRelay<Unit>()
    val rewardsState = StateHolder<Rewards>()
    val filterRelay = EventRelay<PrizesFilter>()
    val filterAppliedRelay = SharedRelay<Unit>()
    val gameAuthTokenState = StateHolder<GameAuthToken>()
    /**
     * Starts as LOAD_POSSIBLE and is replaced only by values received on filterRelay.
     */
    var currentFilter = PrizesFilter.LOAD_POSSIBLE
    /**
     * Holds the authorized iframe of the last version-2 game clicked, read when its token arrives;
     * a newer click overwrites it before an earlier token lands.
     */
    private var authorizedFrame = ""


    override fun onPause() {
        super.onPause()
        appMetricaHelper.bonusesRequested()
        bindEvent(loadPrizesRelay) {
            loadPrizes()
        }
        // Stores the filter first and then signals filterAppliedRelay, whose binding further down
        // reloads the prizes.
        bindEvent(filterRelay) {
            currentFilter = it
            sendReplay(filterAppliedRelay, Unit)
        }
        // Refresh does not load anything here; it only emits on reloadRelay for whatever observes
        // it.
        bindEvent(refreshRelay) {
            sendReplay(reloadRelay, Unit)
        }
        bindEvent(allGamesClickRelay) {
            trackLabeledEvent("Раздел \"Все игры\"", "Переход в раздел Все игры", listOf("Кнопка все игры в разделе Мои призы"))
            pushSecondaryRoute(PlayerGamesFragment.screen())
        }
        bindEvent(gameSelectedRelay) {
            // The details screen takes the id as an Int, while GameFragment below receives it as a
            // string.
            pushSecondaryRoute(GameDetailsFragment.create(it.id.toInt()))
        }
        bindEvent(gameClickRelay) { game ->
            trackLabeledEvent("Раздел \"Спасибомания\"", "Нажатие на карточку", listOf("Запуск ${game.name}"))
            // Version 1 opens the game frame directly, version 2 needs an auth token first
            when (game.authorization.version) {
                1 -> {
                    pushSecondaryRoute(
                        GameFragment.newScreen(
                            game.iframe,
                            game.id.toString()
                        )
                    )
                }
                2 -> {
                    authorizedFrame = game.authorization.iframe
                    // The token is requested by game id, and its outcome flows into
                    // gameAuthTokenState instead of being handled here; the disposable is kept
                    // through addDisposableRef.
                    gameAuthTokenUseCase.params(
                                GetGameAuthTokenUseCase.Params(game.id.toInt())
                            ).subscribe(observeResult(gameAuthTokenState)).addDisposableRef()
                }
                else -> Unit
            }
        }
        // Runs for data delivered by the state holder but navigates only when the load state is
        // SUCCESS, pairing the token with the frame saved at click time.
        bindState(gameAuthTokenState.getData()) { gameAuthToken ->
            if (gameAuthTokenState.state.value == LoadState.SUCCESS)
                pushSecondaryRoute(AuthorizedFrameScreen(authorizedFrame, gameAuthToken))
        }
        bindReplay(filterAppliedRelay) {
            loadPrizes()
        }
    }

    /**
     * Does not read currentFilter. Each call starts a new subscription whose result goes to
     * rewardsState.
     */
    fun loadPrizes() {
        prizeCategoriesUseCase.subscribe(observeResult(rewardsState)).addDisposableRef()
    }

    /**
     * Only navigates: the list, filter and type are handed unchanged to the MorePrizesFragment
     * screen.
     */
    fun showPrizeList(data: List<ReceiveList>, filter: PrizesFilter, prizeType: ReceiveType) {
        pushSecondaryRoute(MorePrizesFragment.createFragment(data, filter, prizeType))
    }
}
