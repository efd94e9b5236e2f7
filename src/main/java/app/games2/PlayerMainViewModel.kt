/*
 * Backs the player's main games screen. It loads player info and bonus balance into state holders,
 * derives task, bonus and game-list relays from that info, and turns click events into analytics
 * labels and navigation routes. Loads start when refreshEvent fires and in onPause. Game taps
 * branch on the authorization version: version 2 stores the authorization iframe in
 * authorizedFrame and requests a token into gameAuthTokenState, and the route opens only when that
 * load succeeds. authorizedFrame is therefore the state shared between the click handler and the
 * token binding.
 */
package app.games2

import app.core.di.MainBottomBarFragment
import app.di.viewmodels.PrizesFragment
import game.GameFragment
import app.gamedetails.GameDetailsFragment
import app.games.PlayerGamesFragment
import app.games3.MyTasksFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import app.travel.navigation.AuthorizedFrameScreen
import prizes.MorePrizesFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.impressions.PrizesFilter
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.entities.player.playerMain.AvailableRewards
import ru.cynetro.syrovel.domain.entities.player.playerMain.GamesList
import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.cynetro.syrovel.domain.entities.player.prizes.ReceiveType
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import app.analytics3.CustomTabLink
import ru.melrano.syrovel.R

/**
 * Passes preferences to AnalyticsViewModel; the three use cases are the only data sources, and
 * each feeds its own StateHolder.
 */
class PlayerMainViewModel(
    preferences: Preferences,
    private val playerMainInfoUseCase: GetPlayerMainInfoUseCase,
    private val bonusesBalanceUseCase: GetBonusesBalanceUseCase,
    private val gameAuthTokenUseCase: GetGameAuthTokenUseCase
) : app.analytics3.AnalyticsViewModel(preferences) {

    /**
     * Filled by reloadData and onPause; the four bindings in init derive tasksEmpty, tasksTotal,
     * bonusesEmpty and gamesList from it.
     */
    val playerMainInfoState = StateHolder<PlayerMainInfo>()
    val balanceState = StateHolder<Balance>()
    /**
     * Filled only after a version-2 game tap, and its success is what opens the authorized frame.
     */
    val gameAuthTokenState = StateHolder<GameAuthToken>()

    val tasksEmpty = StateRelay<Boolean>()
    val myTasksEvent = EventRelay<Unit>()
    val tasksTotal = StateRelay<Int>()
    val gameIds = EventRelay<List<GamesList>>()

    val openAllGamesEvent = EventRelay<Unit>()

    val gameClickEvent = EventRelay<GamesList>()

    val gameInfoClickEvent = EventRelay<GamesList>()

    val openGamesEvent = EventRelay<Unit>()
    val rewardsEvent = EventRelay<AvailableRewards>()

    val openHomeEvent = EventRelay<Unit>()

    /**
     * Starts as an empty list, so opening my tasks before any load passes an empty list to that
     * screen.
     */
    val gamesList = StateRelay<List<GamesList>>(listOf())

    val bonusesEmpty = StateRelay<Boolean>()

    val urlEvent = EventRelay<String>()

    val refreshEvent = EventRelay<Unit>()

    /**
     * Written on a version-2 tap and read when the token arrives; it stays empty until the first
     * such tap.
     */
    private var authorizedFrame = ""

    init {
        bindState(playerMainInfoState.getData()) {
            // True when tasks is null or when its list is null or empty; tasks with an empty list
            // gives true.
            sendState(tasksEmpty, it.tasks?.list.isNullOrEmpty())
        }

        bindClickEvents()

        bindEvent(urlEvent) {
            pushRoute(CustomTabLink(it))
        }

        bindState(playerMainInfoState.getData()) {
            // When tasks is null nothing is sent, so tasksTotal keeps whatever value it already
            // held.
            it.tasks?.let { tasks ->
                sendState(tasksTotal, tasks.total)
            }
        }
        bindState(playerMainInfoState.getData()) {
            // Nothing is sent without progress; an amountBonuses of 0 gives true, and any other
            // amount gives false.
            it.progress?.let { progress ->
                sendState(bonusesEmpty, progress.amountBonuses == 0)
            }
        }

        bindState(playerMainInfoState.getData()) {
            sendState(gamesList, it.games.list)
        }

        bindEvent(refreshEvent) {
            reloadData()
        }

        bindEvent(gameIds) {
            // Game ids are turned into strings for the analytics helper, so ids 5 and 7 become "5"
            // and "7".
            appMetricaHelper.showSpasibomaniaPromotionCard(it.map { game -> game.id.toString() })
        }
    }

    private fun bindClickEvents() {
        bindEvent(openAllGamesEvent) {
            trackLabeledEvent("Раздел \"Все игры\"", "Переход в раздел Все игры", listOf("Кнопка все игры в разделе Спасибомания"))
            pushRoute(PlayerGamesFragment.screen())
        }

        bindEvent(myTasksEvent) {
            trackLabeledEvent("Раздел \"Мои задания\"", "Переход в раздел мои задания", listOf("Кнопка все задания в разделе Спасибомания"))
            // Passes a copy of the current game list as an ArrayList, taken at the moment of the
            // tap.
            pushRoute(MyTasksFragment.newScreen(ArrayList(gamesList.value)))
        }

        bindEvent(openGamesEvent) {
            pushRoute(PrizesFragment.newInstance())
        }

        bindEvent(gameClickEvent) {

            trackLabeledEvent("Раздел \"Спасибомания\"", "Нажатие на карточку", listOf("Запуск ${it.name}"))

            // Version 1 opens the game frame directly, version 2 needs an auth token first
            when(it.authorization.version) {
                // A version other than 1 or 2 matches no branch, so the tap is tracked but nothing
                // opens.
                1 -> {
                    pushRoute(GameFragment.newScreen(it.iframe, it.id.toString()))
                }
                2 -> {
                    // Set before the token request starts, so the value is already in place when
                    // the token binding fires.
                    authorizedFrame = it.authorization.iframe
                    gameAuthTokenUseCase.params(GetGameAuthTokenUseCase.Params(it.id)).subscribe(observeResult(gameAuthTokenState)).addDisposableRef()
                }
            }
        }

        // Navigation waits until the token load reports SUCCESS. The frame opened is the
        // authorization iframe of the last tapped game with the token, not the game's own iframe.
        bindState(gameAuthTokenState.getData()) { token ->
            if (gameAuthTokenState.state.value == LoadState.SUCCESS) {
                pushRoute(AuthorizedFrameScreen(authorizedFrame, token))
            }
        }

        bindEvent(gameInfoClickEvent) {
            pushRoute(GameDetailsFragment.create(it.id))
        }

        bindEvent(rewardsEvent) {
            // Builds the route from the rewards list, the fixed LOAD_POSSIBLE filter and a
            // ReceiveType made from the reward category's id and name.
            pushRoute(MorePrizesFragment.createFragment(it.rewards, PrizesFilter.LOAD_POSSIBLE, ReceiveType(it.category.id, it.category.name)))
        }

        bindEvent(openHomeEvent) {
            pushRoute(MainBottomBarFragment.newScreen(R.id.actionHome))
        }
    }

    /**
     * Runs on refreshEvent and starts both the info load and the balance load, each registered
     * with addDisposableRef.
     */
    private fun reloadData() {
        playerMainInfoUseCase.subscribe(observeResult(playerMainInfoState)).addDisposableRef()
        bonusesBalanceUseCase.subscribe(observeResult(balanceState)).addDisposableRef()
    }

    /**
     * After the base pause handling, reports the main screen to analytics and then starts the same
     * two loads as reloadData.
     */
    override fun onPause() {
        super.onPause()
        appMetricaHelper.showMainSpasibomania()
        playerMainInfoUseCase.subscribe(observeResult(playerMainInfoState)).addDisposableRef()
        bonusesBalanceUseCase.subscribe(observeResult(balanceState)).addDisposableRef()
    }

    companion object
}
