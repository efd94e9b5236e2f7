/*
 * Produces a PartnersMapViewModel2 on each get call. Preferences goes into its constructor, and
 * then the ErrorParser, Analytics, AnalyticsTracker and ErrorManager are set through
 * ErrorHandlingInjector in that order. create is a static shorthand for the constructor.
 */
package partnermap;

import ae.d_2;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

public final class ErrorHandlingFactory implements d_2<PartnersMapViewModel2> {
    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    private final a_2<Analytics> navigator;
    private final a_2<AnalyticsTracker> analytics;
    private final a_2<ErrorManager> errorManager;

    /**
     * Stores the five a_2 values without calling them, so they are obtained only inside get, once
     * per build.
     */
    public ErrorHandlingFactory(a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.navigator = navigator;
        this.analytics = analytics;
        this.errorManager = errorManager;
    }

    public static ErrorHandlingFactory create(a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        return new ErrorHandlingFactory(preferences, errorParser, navigator, analytics, errorManager);
    }

    @Override
    public PartnersMapViewModel2 get() {
        PartnersMapViewModel2 providedViewModel = new PartnersMapViewModel2(preferences.get());
        ErrorHandlingInjector.injectErrorParser(providedViewModel, errorParser.get());
        // The Analytics held in navigator goes to injectRouter here, and the AnalyticsTracker held
        // in analytics goes to injectNavigator on the next line.
        ErrorHandlingInjector.injectRouter(providedViewModel, navigator.get());
        ErrorHandlingInjector.injectNavigator(providedViewModel, analytics.get());
        ErrorHandlingInjector.injectErrorManager(providedViewModel, errorManager.get());
        return providedViewModel;
    }
}
