/*
 * Dagger factory that passes the LogoutESUseCase and Preferences to the TelvaRioCompleteViewModel
 * constructor, then sets four error-handling members through ErrorHandlingInjector. create() and
 * the constructor take the same six providers in the same order. get() is the only place the
 * providers are read, and each call constructs a separate view model.
 */
package bonus.disconnection;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;

/**
 * Builds a new TelvaRioCompleteViewModel on every get(). Providers are stored
 * unresolved, so no dependency is fetched until get() runs.
 */
public final class LogoutEsFactory implements Factory<TelvaRioCompleteViewModel> {
    private final Provider<LogoutESUseCase> logoutUseCase;

    private final Provider<Preferences> preferences;

    private final Provider<ErrorParser> errorParser;

    private final Provider<Analytics> analytics;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ErrorManager> errorManager;

    public LogoutEsFactory(Provider<LogoutESUseCase> logoutUseCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        this.logoutUseCase = logoutUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.errorManager = errorManager;
    }

    /**
     * Every parameter has a distinct Provider type argument, so passing the providers in the wrong
     * order fails to compile instead of miswiring them.
     */
    public static LogoutEsFactory create(Provider<LogoutESUseCase> logoutUseCase, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        return new LogoutEsFactory(logoutUseCase, preferences, errorParser, analytics, analyticsTracker, errorManager);
    }

    @Override
    public TelvaRioCompleteViewModel get() {
        // The use case and Preferences are resolved first, as constructor arguments. The four
        // error-handling values arrive after construction, so the constructor body cannot see
        // them. Analytics reaches injectRouter and AnalyticsTracker reaches injectNavigator.
        final TelvaRioCompleteViewModel newInstance = new TelvaRioCompleteViewModel(logoutUseCase.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(newInstance, errorParser.get());
        ErrorHandlingInjector.injectRouter(newInstance, analytics.get());
        ErrorHandlingInjector.injectNavigator(newInstance, analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(newInstance, errorManager.get());
        return newInstance;
    }
}
