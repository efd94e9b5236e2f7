/*
 * Creates a new view model for the disconnection main screen on each get call, resolving every
 * provider at that moment. Six use cases and the preferences go to the constructor in a fixed
 * order. The error parser, the two analytics objects and the error manager are then set through
 * static injector methods. The caller receives a view model with all eleven dependencies set;
 * instances are shared between calls only if a provider itself returns the same one.
 */
package ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class TelvaRioMainPresenterFactory implements d_2<TelvaRioViewModel> {

    /**
     * Each field holds a provider rather than a value, and nothing is resolved until get runs, so
     * each provider decides whether it returns a fresh or a shared instance.
     */
    private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase;
    private final a_2<GetCharityFundListUseCase> charityFundListUseCase;
    private final a_2<GetPersonalRecommendationUseCase> personalRecommendationUseCase;
    private final a_2<GetDisconnectionReasonUseCase> disconnectionReasonUseCase;
    private final a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase;
    private final a_2<DisconnectUserUseCase> disconnectUserUseCase;
    private final a_2<Preferences> preferences;
    private final a_2<ErrorParser> errorParser;
    /**
     * Holds an Analytics provider despite its name; get passes its value to injectRouter, and
     * passes navigator's AnalyticsTracker to injectNavigator.
     */
    private final a_2<Analytics> router;
    private final a_2<AnalyticsTracker> navigator;
    private final a_2<ErrorManager> errorManager;

    public TelvaRioMainPresenterFactory(a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase, a_2<GetCharityFundListUseCase> charityFundListUseCase,
                                                  a_2<GetPersonalRecommendationUseCase> personalRecommendationUseCase, a_2<GetDisconnectionReasonUseCase> disconnectionReasonUseCase,
                                                  a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase, a_2<DisconnectUserUseCase> disconnectUserUseCase,
                                                  a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> router,
                                                  a_2<AnalyticsTracker> navigator, a_2<ErrorManager> errorManager) {
        this.bonusesBalanceUseCase = bonusesBalanceUseCase;
        this.charityFundListUseCase = charityFundListUseCase;
        this.personalRecommendationUseCase = personalRecommendationUseCase;
        this.disconnectionReasonUseCase = disconnectionReasonUseCase;
        this.syrovelTransferConvertersUseCase = syrovelTransferConvertersUseCase;
        this.disconnectUserUseCase = disconnectUserUseCase;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.router = router;
        this.navigator = navigator;
        this.errorManager = errorManager;
    }

    /**
     * Static entry point taking the eleven providers in constructor order; only their position
     * links each provider to its field.
     */
    public static TelvaRioMainPresenterFactory create(a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase, a_2<GetCharityFundListUseCase> charityFundListUseCase,
                                                                a_2<GetPersonalRecommendationUseCase> personalRecommendationUseCase, a_2<GetDisconnectionReasonUseCase> disconnectionReasonUseCase,
                                                                a_2<GetSyrovelTransferConvertersUseCase> syrovelTransferConvertersUseCase, a_2<DisconnectUserUseCase> disconnectUserUseCase,
                                                                a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> router,
                                                                a_2<AnalyticsTracker> navigator, a_2<ErrorManager> errorManager) {
        return new TelvaRioMainPresenterFactory(
                bonusesBalanceUseCase, charityFundListUseCase, personalRecommendationUseCase, disconnectionReasonUseCase, syrovelTransferConvertersUseCase, disconnectUserUseCase,
                preferences, errorParser, router, navigator, errorManager);
    }

    @Override
    public TelvaRioViewModel get() {
        // The argument order must match the view model's constructor: the six use cases first,
        // then the preferences.
        TelvaRioViewModel model = new TelvaRioViewModel(
                bonusesBalanceUseCase.get(), charityFundListUseCase.get(), personalRecommendationUseCase.get(), disconnectionReasonUseCase.get(), syrovelTransferConvertersUseCase.get(),
                disconnectUserUseCase.get(), preferences.get());
        // The four setters run after construction, so the view model's constructor cannot use
        // these dependencies; all of them are set before get returns.
        ErrorHandlingInjector.injectErrorParser(model, errorParser.get());
        ErrorHandlingInjector.injectRouter(model, router.get());
        ErrorHandlingInjector.injectNavigator(model, navigator.get());
        ErrorHandlingInjector.injectErrorManager(model, errorManager.get());
        return model;
    }
}
