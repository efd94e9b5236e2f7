/*
 * View model for the player main screen. Every ON_RESUME reloads balance, profile and player data
 * into three DataState holders, and signals refreshEvent first. Click streams from the view are
 * wired once in L: most go straight to a screen, some also log an analytics event, and the
 * all-games click only emits allGamesNavigation.
 */
package ru.cynetro.syrovel.presentation.player.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.player.PlayerGame
import ru.cynetro.syrovel.domain.entities.player.PlayerMain
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerMainUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase
import app.analytics3.AnalyticsViewModel as BaseViewModel
import game.GameFragment
import ru.cynetro.syrovel.presentation.games.all.AllGamesFragment
import ru.cynetro.syrovel.presentation.games.profile.GamesProfileFragment
import ru.cynetro.syrovel.presentation.help.HelpFragment

import s.a.a.a.a.o_2

class PlayerViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    private val getPlayerMainUseCase: GetPlayerMainUseCase,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Inputs pushed by the view. Nothing reacts to them until L has subscribed.
     */
    val allGamesClicks = o_2.c<Unit>()
    val helpClicks = o_2.c<Unit>()
    val syrovelSectionClicks = o_2.c<Unit>()
    val profileClicks = o_2.c<Unit>()
    val gameClicks = o_2.c<PlayerGame>()

    /**
     * Each holder is filled by observeResult when its use case is subscribed in loadData.
     */
    val profileState = DataState<Profile>()
    val balanceState = DataState<Balance>()
    val playerMainState = DataState<PlayerMain>()

    val allGamesNavigation = o_2.a_2<Unit>()
    val refreshEvent = o_2.a_2<Unit>()

    val balanceMessages = o_2.b<Balance>()

    /**
     * Runs only after this instance is added as an observer to a lifecycle. It then reruns on
     * every resume, so data is fetched again each time the screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onProfileFragmentAboutToBeResumed() {
        loadData()
    }

    // Reloads balance, profile and player data; each loaded balance is also pushed to balanceMessages.
    private fun loadData() {
        // refreshEvent goes out before any of the three loads is started.
        t(refreshEvent, Unit)
        // The three loads are started separately, and each writes only to its own state.
        r(getBalanceUseCase.subscribe(observeResult(balanceState)))
        r(getProfileUseCase.subscribe(observeResult(profileState)))
        r(getPlayerMainUseCase.subscribe(observeResult(playerMainState)))
    }

    override fun L() {
        super.L()
        // Bound once here rather than on each resume, so each loaded balance is pushed once.
        subscribeTo(balanceState.data()) { v(balanceMessages, it) }

        // This emits allGamesNavigation and leaves the navigation to whatever observes it.
        // syrovelSectionClicks below navigates to the same screen directly.
        allGamesClicks.subscribeTo {
            t(allGamesNavigation, Unit)
        }
        syrovelSectionClicks.subscribeTo {
            trackLabeledEvent("Раздел \"Все игры\"", "Переход в раздел Все игры", listOf("Кнопка все игры в разделе Спасибомания"))
            navigateTo(AllGamesFragment.screen())
        }
        // Profile and help clicks navigate without logging analytics.
        profileClicks.subscribeTo {
            navigateTo(GamesProfileFragment.screen())
        }
        helpClicks.subscribeTo {
            navigateTo(HelpFragment.screen())
        }
        gameClicks.subscribeTo {
            // The label is built from the tapped game, so a game named "X" is logged as "Запуск
            // X".
            trackLabeledEvent("Раздел \"Спасибомания\"", "Нажатие на карточку", listOf("Запуск ${it.name}"))
            // The game screen gets the iframe and the numeric id turned into a String.
            navigateTo(GameFragment.screen(it.iframe, it.id.toString()))
        }
    }
}
