/*
 * Builds a PaymentViewModel from a JWTHelper and Preferences, then applies four error-handling
 * members through ErrorHandlingInjector. Construction and create() only store the six providers.
 * get() reads each provider once per call and returns a new view model each time.
 */
package di.jwt;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.JWTHelper;

public final class JwtFactory implements Factory<PaymentViewModel> {
    private final Provider<JWTHelper> jwtHelper;

    private final Provider<Preferences> preferences;

    private final Provider<ErrorParser> errorParser;

    private final Provider<Analytics> analytics;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ErrorManager> errorManager;

    public JwtFactory(Provider<JWTHelper> jwtHelper, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        this.jwtHelper = jwtHelper;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.errorManager = errorManager;
    }

    /**
     * Takes the same parameters in the same order as the constructor. Every Provider parameter has
     * a different type argument, so a misordered call fails to compile.
     */
    public static JwtFactory create(Provider<JWTHelper> jwtHelper, Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        return new JwtFactory(jwtHelper, preferences, errorParser, analytics, analyticsTracker, errorManager);
    }

    @Override
    public PaymentViewModel get() {
        // The JWTHelper and Preferences are obtained before the instance exists. The four injected
        // values are set afterwards, so the PaymentViewModel constructor runs without them.
        // Analytics is handed to injectRouter and AnalyticsTracker to injectNavigator.
        final PaymentViewModel newInstance = new PaymentViewModel(jwtHelper.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(newInstance, errorParser.get());
        ErrorHandlingInjector.injectRouter(newInstance, analytics.get());
        ErrorHandlingInjector.injectNavigator(newInstance, analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(newInstance, errorManager.get());
        return newInstance;
    }
}
