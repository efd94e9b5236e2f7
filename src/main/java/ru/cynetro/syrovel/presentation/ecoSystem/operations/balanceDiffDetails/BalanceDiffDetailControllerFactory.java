/*
 * Builds a fully wired BalanceDiffDetailViewModel each time get() is called. The Preferences value
 * goes into the constructor. The error parser, the Analytics and AnalyticsTracker values and the
 * error manager are then read from their fields and handed to ErrorHandlingInjector in a fixed
 * sequence. All five sources are set once, through the constructor or create, and are never
 * reassigned.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BalanceDiffDetailControllerFactory implements ae.d_2<BalanceDiffDetailViewModel> {
    private final a_2<Preferences> preferencesProvider;
    private final a_2<ErrorParser> errorParserProvider;
    private final a_2<Analytics> trackerProvider;
    private final a_2<AnalyticsTracker> resourceProvider;
    private final a_2<ErrorManager> errorManagerProvider;

    public BalanceDiffDetailControllerFactory(a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> trackerProvider, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.trackerProvider = trackerProvider;
        this.resourceProvider = resourceProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    /**
     * Static twin of the constructor with the same parameter order; each parameter has a distinct
     * type argument, so a swapped argument fails to compile.
     */
    public static BalanceDiffDetailControllerFactory create(a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> trackerProvider, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
        return new BalanceDiffDetailControllerFactory(preferencesProvider, errorParserProvider, trackerProvider, resourceProvider, errorManagerProvider);
    }

    @Override
    public BalanceDiffDetailViewModel get() {
        // The four values below are set only after the constructor returns, so the view model's
        // constructor cannot rely on them.
        BalanceDiffDetailViewModel instance = new BalanceDiffDetailViewModel(preferencesProvider.get());
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        // The Analytics source, stored as trackerProvider, feeds injectRouter, and the
        // AnalyticsTracker source, stored as resourceProvider, feeds injectNavigator.
        ErrorHandlingInjector.injectRouter(instance, trackerProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
