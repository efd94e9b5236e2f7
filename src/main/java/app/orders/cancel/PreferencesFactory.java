/*
 * Builds an OrderCancelViewModel from a single Preferences value, then applies four error-handling
 * members through ErrorHandlingInjector. The constructor and create() only keep the five
 * providers. All lookups happen inside get(), and each call returns a new view model.
 */
package app.orders.cancel;

import dagger.internal.Factory;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class PreferencesFactory implements ae.d_2<OrderCancelViewModel> {
    private final Provider<Preferences> preferences;

    private final Provider<ErrorParser> errorParser;

    private final Provider<Analytics> analytics;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<ErrorManager> errorManager;

    /**
     * Keeps the providers unresolved; nothing is fetched before get().
     */
    public PreferencesFactory(Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.errorManager = errorManager;
    }

    public static PreferencesFactory create(Provider<Preferences> preferences, Provider<ErrorParser> errorParser, Provider<Analytics> analytics, Provider<AnalyticsTracker> analyticsTracker, Provider<ErrorManager> errorManager) {
        return new PreferencesFactory(preferences, errorParser, analytics, analyticsTracker, errorManager);
    }

    @Override
    public OrderCancelViewModel get() {
        // Preferences is the only constructor argument. The other four providers are read after
        // the instance exists, in the order error parser, Analytics, AnalyticsTracker, error
        // manager. Analytics is passed to injectRouter and AnalyticsTracker to injectNavigator.
        final OrderCancelViewModel newInstance = new OrderCancelViewModel(preferences.get());
        ErrorHandlingInjector.injectErrorParser(newInstance, errorParser.get());
        ErrorHandlingInjector.injectRouter(newInstance, analytics.get());
        ErrorHandlingInjector.injectNavigator(newInstance, analyticsTracker.get());
        ErrorHandlingInjector.injectErrorManager(newInstance, errorManager.get());
        return newInstance;
    }
}
