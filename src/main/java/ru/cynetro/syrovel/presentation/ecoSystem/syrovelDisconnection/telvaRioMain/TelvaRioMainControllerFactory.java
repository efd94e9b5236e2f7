/*
 * Builds a TelvaRioViewModel each time get() is called. The GetBalanceESUseCase,
 * DisconnectUserESUseCase and GetDisconnectionReasonESUseCase values and Preferences go into its
 * constructor in that order. The error parser, the Analytics and AnalyticsTracker values and the
 * error manager are then set through ErrorHandlingInjector. The eight sources are stored once, via
 * the constructor or create, and get() asks each of them for a value on every call.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class TelvaRioMainControllerFactory implements ae.d_2<TelvaRioViewModel> {
    /**
     * The first four fields feed the view model's constructor, in the order declared here.
     */
    private final a_2<GetBalanceESUseCase> getBalanceUseCaseProvider;
    private final a_2<DisconnectUserESUseCase> disconnectUserUseCaseProvider;
    private final a_2<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider;
    private final a_2<Preferences> preferencesProvider;
    /**
     * These four are not constructor arguments; they are injected after construction.
     */
    private final a_2<ErrorParser> errorParserProvider;
    private final a_2<Analytics> trackerProvider;
    private final a_2<AnalyticsTracker> resourceProvider;
    private final a_2<ErrorManager> errorManagerProvider;

    public TelvaRioMainControllerFactory(a_2<GetBalanceESUseCase> getBalanceUseCaseProvider, a_2<DisconnectUserESUseCase> disconnectUserUseCaseProvider, a_2<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider, a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> trackerProvider, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
        this.getBalanceUseCaseProvider = getBalanceUseCaseProvider;
        this.disconnectUserUseCaseProvider = disconnectUserUseCaseProvider;
        this.disconnectionReasonUseCaseProvider = disconnectionReasonUseCaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.trackerProvider = trackerProvider;
        this.resourceProvider = resourceProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    /**
     * Same parameter order as the constructor; each parameter carries a distinct type argument, so
     * passing two in swapped positions is a compile error rather than a silent mix-up.
     */
    public static TelvaRioMainControllerFactory create(a_2<GetBalanceESUseCase> getBalanceUseCaseProvider, a_2<DisconnectUserESUseCase> disconnectUserUseCaseProvider, a_2<GetDisconnectionReasonESUseCase> disconnectionReasonUseCaseProvider, a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider, a_2<Analytics> trackerProvider, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManagerProvider) {
        return new TelvaRioMainControllerFactory(getBalanceUseCaseProvider, disconnectUserUseCaseProvider, disconnectionReasonUseCaseProvider, preferencesProvider, errorParserProvider, trackerProvider, resourceProvider, errorManagerProvider);
    }

    @Override
    public TelvaRioViewModel get() {
        // Each source's get() is called once here and once below, so one get() on this factory
        // draws eight values.
        TelvaRioViewModel instance = new TelvaRioViewModel(getBalanceUseCaseProvider.get(), disconnectUserUseCaseProvider.get(), disconnectionReasonUseCaseProvider.get(), preferencesProvider.get());
        // Injection happens after the constructor returns, so the view model's constructor cannot
        // see these values.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        // Analytics, held in trackerProvider, goes to injectRouter; AnalyticsTracker, held in
        // resourceProvider, goes to injectNavigator.
        ErrorHandlingInjector.injectRouter(instance, trackerProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
