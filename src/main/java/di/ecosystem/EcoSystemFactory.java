/*
 * Builds an OffersViewModel from a NavigationRouter and Preferences, then sets four error-handling
 * members through ErrorHandlingInjector. The factory holds only providers. Every get() resolves
 * all six once and returns a new view model, so any sharing between calls depends on how the
 * providers are bound.
 */
package di.ecosystem;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.NavigationRouter;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class EcoSystemFactory implements Factory<OffersViewModel> {
    /**
     * Supplies the NavigationRouter that is passed as the first OffersViewModel constructor
     * argument.
     */
    private final Provider<NavigationRouter> useCase;

    private final Provider<Preferences> preferences;

    private final Provider<ErrorParser> errorParser;

    private final Provider<Analytics> analytics;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ErrorManager> errorManager;

    public EcoSystemFactory(Provider<NavigationRouter> useCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        this.useCase = useCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.errorManager = errorManager;
    }

    public static EcoSystemFactory create(Provider<NavigationRouter> useCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        return new EcoSystemFactory(useCase, preferences, errorParser, analytics, analyticsTracker, errorManager);
    }

    @Override
    public OffersViewModel get() {
        // The constructor arguments are fetched first. The error parser, Analytics,
        // AnalyticsTracker and error manager are then fetched and injected one by one, with
        // Analytics going to injectRouter and AnalyticsTracker to injectNavigator. If any provider
        // throws partway through, no instance is returned.
        final OffersViewModel newInstance = new OffersViewModel(useCase.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(newInstance, errorParser.get());
        ErrorHandlingInjector.injectRouter(newInstance, analytics.get());
        ErrorHandlingInjector.injectNavigator(newInstance, analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(newInstance, errorManager.get());
        return newInstance;
    }
}
