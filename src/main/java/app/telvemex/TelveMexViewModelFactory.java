/*
 * Each get call obtains the use case and Preferences for the constructor, then sets the error
 * parser, the Analytics value, the AnalyticsTracker and the ErrorManager in that order. get is
 * called on every a_2 field during each build, and the factory holds no state beyond its six final
 * fields.
 */
package app.telvemex;

import ae.d_2;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase;
import ru.cynetro.syrovel.presentation.telveMex.TelveMexViewModel;

import app.analytics3.ErrorHandlingInjector;

/**
 * Builds TelveMexViewModel, imported from the presentation package, and sets four members
 * through ErrorHandlingInjector after construction.
 */
public final class TelveMexViewModelFactory implements d_2<TelveMexViewModel> {
    private final a_2<GetTelveMexUseCase> getTelveMexUseCase;
    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    /**
     * This Analytics value is passed to injectRouter, and the AnalyticsTracker in analytics is
     * passed to injectNavigator.
     */
    private final a_2<Analytics> navigator;
    private final a_2<AnalyticsTracker> analytics;
    private final a_2<ErrorManager> errorManager;

    public TelveMexViewModelFactory(a_2<GetTelveMexUseCase> getTelveMexUseCase, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        this.getTelveMexUseCase = getTelveMexUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.navigator = navigator;
        this.analytics = analytics;
        this.errorManager = errorManager;
    }

    public static TelveMexViewModelFactory create(a_2<GetTelveMexUseCase> getTelveMexUseCase, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> navigator, a_2<AnalyticsTracker> analytics, a_2<ErrorManager> errorManager) {
        return new TelveMexViewModelFactory(getTelveMexUseCase, preferences, errorParser, navigator, analytics, errorManager);
    }

    @Override
    public TelveMexViewModel get() {
        // Only two of the six dependencies are constructor arguments. The other four come through
        // the injector calls below, so TelveMexViewModel's constructor runs before they are set.
        TelveMexViewModel providedViewModel = new TelveMexViewModel(getTelveMexUseCase.get(), preferences.get());
        ErrorHandlingInjector.injectErrorParser(providedViewModel, errorParser.get());
        ErrorHandlingInjector.injectRouter(providedViewModel, navigator.get());
        ErrorHandlingInjector.injectNavigator(providedViewModel, analytics.get());
        ErrorHandlingInjector.injectErrorManager(providedViewModel, errorManager.get());
        return providedViewModel;
    }
}
