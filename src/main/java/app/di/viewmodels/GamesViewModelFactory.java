/*
 * Builds a PrizesViewModel from seven stored providers and resolves none of them until get() runs.
 * get() passes preferences and the prize-category and game-auth-token use cases to the
 * constructor. It then passes four more values to the new instance through ErrorHandlingInjector
 * calls before returning it.
 */
package app.di.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;

public final class GamesViewModelFactory implements ae.d_2<PrizesViewModel> {

    /**
     * These three are resolved first, each once per get() call, and go to the PrizesViewModel
     * constructor in the order preferences, prize categories, game auth token.
     */
    private final Provider<Preferences> preferences;

    private final Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCase;
    private final Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

    /**
     * These are applied after construction: appInfo yields the Analytics given to injectRouter,
     * and networkInfo yields the AnalyticsTracker given to injectNavigator.
     */
    private final Provider<ErrorParser> errorParser;
    private final Provider<Analytics> appInfo;
    private final Provider<AnalyticsTracker> networkInfo;
    private final Provider<ErrorManager> errorManager;

    /**
     * Stores the providers without resolving them or checking them for null.
     */
    public GamesViewModelFactory(Provider<Preferences> preferences,
                                 Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCase,
                                 Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCase,
                                 Provider<ErrorParser> errorParser,
                                 Provider<Analytics> appInfo,
                                 Provider<AnalyticsTracker> networkInfo,
                                 Provider<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.prizeCategoriesUseCase = prizeCategoriesUseCase;
        this.gameAuthTokenUseCase = gameAuthTokenUseCase;
        this.errorParser = errorParser;
        this.appInfo = appInfo;
        this.networkInfo = networkInfo;
        this.errorManager = errorManager;
    }

    @Override
    public PrizesViewModel get() {
        // The instance must exist before the four injector calls below can set members on it.
        PrizesViewModel gamesViewModel =  new PrizesViewModel(preferences.get(), prizeCategoriesUseCase.get(), gameAuthTokenUseCase.get());
        // Each of these providers is resolved here, after construction, in the order written.
        ErrorHandlingInjector.injectErrorParser(gamesViewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(gamesViewModel, appInfo.get());
        ErrorHandlingInjector.injectNavigator(gamesViewModel, networkInfo.get());
        ErrorHandlingInjector.injectErrorManager(gamesViewModel, errorManager.get());
        return gamesViewModel;
    }

    /**
     * Takes the same parameters in the same order as the constructor and returns a new factory on
     * every call.
     */
    public static GamesViewModelFactory create(Provider<Preferences> preferences,
                                               Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCase,
                                               Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCase,
                                               Provider<ErrorParser> errorParser,
                                               Provider<Analytics> appInfo,
                                               Provider<AnalyticsTracker> networkInfo,
                                               Provider<ErrorManager> errorManager) {
        return new GamesViewModelFactory(preferences, prizeCategoriesUseCase, gameAuthTokenUseCase, errorParser, appInfo, networkInfo, errorManager);
    }

}
