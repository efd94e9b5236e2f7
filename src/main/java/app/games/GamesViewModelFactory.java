/*
 * Builds a PlayerGamesViewModel each time get is called. Three dependencies go into its
 * constructor, and four more are set on the finished object through ErrorHandlingInjector. get is
 * called on every a_2 field during each build, and the factory keeps no state beyond its seven
 * final fields. The static create method only wraps the constructor.
 */
package app.games;

import ae.d_2;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;

import app.analytics3.ErrorHandlingInjector;

public final class GamesViewModelFactory implements d_2<PlayerGamesViewModel> {
    private final a_2<GetAllGamesUseCase> getAllGamesUseCase;
    private final a_2<Preferences> preferences;
    private final a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;
    private final a_2<ErrorParser> errorParser;
    /**
     * The Analytics value held in navigator is passed to injectRouter, and the AnalyticsTracker
     * held in analytics is passed to injectNavigator.
     */
    private final a_2<Analytics> navigator;
    private final a_2<AnalyticsTracker> analytics;
    private final a_2<ErrorManager> errorManager;

    public GamesViewModelFactory(a_2<GetAllGamesUseCase> getAllGamesUseCase, a_2<Preferences> preferences, a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        this.getAllGamesUseCase = getAllGamesUseCase;
        this.preferences = preferences;
        this.gameAuthTokenUseCase = gameAuthTokenUseCase;
        this.errorParser = errorParser;
        this.navigator = navigator;
        this.analytics = analytics;
        this.errorManager = errorManager;
    }

    public static GamesViewModelFactory create(a_2<GetAllGamesUseCase> getAllGamesUseCase, a_2<Preferences> preferences, a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        return new GamesViewModelFactory(getAllGamesUseCase, preferences, gameAuthTokenUseCase, errorParser, navigator, analytics, errorManager);
    }

    @Override
    public PlayerGamesViewModel get() {
        // The constructor takes GetAllGamesUseCase, Preferences and GetGameAuthTokenUseCase in
        // that order, matching the field order above.
        PlayerGamesViewModel providedViewModel = new PlayerGamesViewModel(getAllGamesUseCase.get(), preferences.get(), gameAuthTokenUseCase.get());
        // These four members are assigned only after the constructor returns, so they are not yet
        // available while PlayerGamesViewModel's constructor runs.
        ErrorHandlingInjector.injectErrorParser(providedViewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(providedViewModel, navigator.get());
        ErrorHandlingInjector.injectNavigator(providedViewModel, analytics.get());
        ErrorHandlingInjector.injectErrorManager(providedViewModel, errorManager.get());
        return providedViewModel;
    }
}
