/*
 * Builds a new balance-difference details view model each time get is called, reading every
 * dependency from its provider at that moment. The preferences go through the constructor. The
 * error parser, the analytics object, the tracker and the error manager are set afterwards through
 * static injector methods, so they are present only once get returns.
 */
package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BalanceDiffDetailPresenterFactory implements d_2<BalanceDiffDetailsViewModel> {

    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    /**
     * Holds an Analytics provider despite its name; get passes its value to injectRouter, and
     * passes the AnalyticsTracker below to injectNavigator.
     */
    private final a_2<Analytics> router;
    private final a_2<AnalyticsTracker> navigator;
    private final a_2<ErrorManager> errorManager;

    public BalanceDiffDetailPresenterFactory(a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> router,
                                             a_2<AnalyticsTracker> navigator, a_2<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.router = router;
        this.navigator = navigator;
        this.errorManager = errorManager;
    }

    /**
     * Static factory taking the same arguments in the same order as the constructor, with no extra
     * logic.
     */
    public static BalanceDiffDetailPresenterFactory create(a_2<Preferences> preferences, a_2<ErrorParser> errorParser,
                                                           a_2<Analytics> router, a_2<AnalyticsTracker> navigator,
                                                           a_2<ErrorManager> errorManager) {
        return new BalanceDiffDetailPresenterFactory(preferences, errorParser, router, navigator, errorManager);
    }

    @Override
    public BalanceDiffDetailsViewModel get() {
        // A fresh instance on every call; providers are read here rather than when the factory is
        // built, so the factory itself caches nothing.
        BalanceDiffDetailsViewModel model = new BalanceDiffDetailsViewModel(preferences.get());
        // These four setters run after construction, so the view model's constructor cannot rely
        // on them.
        ErrorHandlingInjector.injectErrorParser(model, errorParser.get());
        ErrorHandlingInjector.injectRouter(model, router.get());
        ErrorHandlingInjector.injectNavigator(model, navigator.get());
        ErrorHandlingInjector.injectErrorManager(model, errorManager.get());
        return model;
    }
}
