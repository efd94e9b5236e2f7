/*
 * Creates an OperationsViewModel on each get() in two stages. First, eight dependencies drawn from
 * providers go to the constructor. Then ErrorHandlingInjector sets the error parser, analytics,
 * tracker and error manager fields on the new object. The constructor and create only store the
 * twelve providers, so no dependency is resolved until get() runs. Every get() returns a fresh
 * view model, and whether its dependencies are shared depends on how each provider is bound.
 */
package app.operations;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics3.ErrorHandlingInjector;
import app.analytics3.NetworkMonitor;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.ui.helpers.SmartBannerNavigator;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.operations.OperationsViewModel;

public final class OperationsViewModelFactory implements ae.d_2<OperationsViewModel> {

    /**
     * Providers 1 to 8 feed the OperationsViewModel constructor in exactly this order, and
     * providers 9 to 12 feed the injection after construction.
     */
    private final Provider<GetOperationsUseCase> getOperationsUseCaseProvider1;
    private final Provider<ContinueGameUseCase> continueGameUseCaseProvider2;
    private final Provider<GetScreenSmartbannersUseCase> smartbannersProvider3;
    private final Provider<ReactToSmartbannerUseCase> reactToSmartbannerProvider4;
    /**
     * Supplies a SmartBannerNavigator, the constructor's fifth argument.
     */
    private final Provider<SmartBannerNavigator> sessionProvider5;
    private final Provider<RtdmHelper> rtdmHelperProvider6;
    /**
     * Supplies a NetworkMonitor, the constructor's seventh argument.
     */
    private final Provider<NetworkMonitor> cacheProvider7;
    private final Provider<Preferences> preferencesProvider8;
    private final Provider<ErrorParser> errorParserProvider9;
    /**
     * Supplies the Analytics object that injectRouter stores on the view model.
     */
    private final Provider<Analytics> routerProvider10;
    /**
     * Supplies the AnalyticsTracker that injectNavigator stores on the view model.
     */
    private final Provider<AnalyticsTracker> navigatorProvider11;
    /**
     * This is the last provider resolved in get().
     */
    private final Provider<ErrorManager> errorManagerProvider12;

    /**
     * Only stores the providers. No get() is called here, so building the factory creates no
     * dependencies.
     */
    public OperationsViewModelFactory(Provider<GetOperationsUseCase> getOperationsUseCaseProvider1,
                                      Provider<ContinueGameUseCase> continueGameUseCaseProvider2,
                                      Provider<GetScreenSmartbannersUseCase> smartbannersProvider3,
                                      Provider<ReactToSmartbannerUseCase> reactToSmartbannerProvider4,
                                      Provider<SmartBannerNavigator> sessionProvider5,
                                      Provider<RtdmHelper> rtdmHelperProvider6,
                                      Provider<NetworkMonitor> cacheProvider7,
                                      Provider<Preferences> preferencesProvider8,
                                      Provider<ErrorParser> errorParserProvider9,
                                      Provider<Analytics> routerProvider10,
                                      Provider<AnalyticsTracker> navigatorProvider11,
                                      Provider<ErrorManager> errorManagerProvider12) {
        this.getOperationsUseCaseProvider1 = getOperationsUseCaseProvider1;
        this.continueGameUseCaseProvider2 = continueGameUseCaseProvider2;
        this.smartbannersProvider3 = smartbannersProvider3;
        this.reactToSmartbannerProvider4 = reactToSmartbannerProvider4;
        this.sessionProvider5 = sessionProvider5;
        this.rtdmHelperProvider6 = rtdmHelperProvider6;
        this.cacheProvider7 = cacheProvider7;
        this.preferencesProvider8 = preferencesProvider8;
        this.errorParserProvider9 = errorParserProvider9;
        this.routerProvider10 = routerProvider10;
        this.navigatorProvider11 = navigatorProvider11;
        this.errorManagerProvider12 = errorManagerProvider12;
    }

    /**
     * Uses the same parameter order as the constructor. All twelve provider types differ, so
     * passing the providers in the wrong order fails to compile instead of miswiring them.
     */
    public static OperationsViewModelFactory create(Provider<GetOperationsUseCase> getOperationsUseCaseProvider1,
                                                    Provider<ContinueGameUseCase> continueGameUseCaseProvider2,
                                                    Provider<GetScreenSmartbannersUseCase> smartbannersProvider3,
                                                    Provider<ReactToSmartbannerUseCase> reactToSmartbannerProvider4,
                                                    Provider<SmartBannerNavigator> sessionProvider5,
                                                    Provider<RtdmHelper> rtdmHelperProvider6,
                                                    Provider<NetworkMonitor> cacheProvider7,
                                                    Provider<Preferences> preferencesProvider8,
                                                    Provider<ErrorParser> errorParserProvider9,
                                                    Provider<Analytics> routerProvider10,
                                                    Provider<AnalyticsTracker> navigatorProvider11,
                                                    Provider<ErrorManager> errorManagerProvider12) {
        return new OperationsViewModelFactory(getOperationsUseCaseProvider1, continueGameUseCaseProvider2,
                smartbannersProvider3, reactToSmartbannerProvider4, sessionProvider5, rtdmHelperProvider6, cacheProvider7,
                preferencesProvider8, errorParserProvider9, routerProvider10, navigatorProvider11, errorManagerProvider12);
    }

    /**
     * Each call builds and returns a new instance and keeps no reference to earlier ones.
     */
    @Override
    public OperationsViewModel get() {
        // Java evaluates these arguments left to right, so providers 1 through 8 are asked in that
        // order. If one of them throws, the later providers are never called and no view model is
        // returned.
        OperationsViewModel viewModel = new OperationsViewModel(getOperationsUseCaseProvider1.get(),
                                                                continueGameUseCaseProvider2.get(),
                                                                smartbannersProvider3.get(),
                                                                reactToSmartbannerProvider4.get(),
                                                                sessionProvider5.get(),
                                                                rtdmHelperProvider6.get(),
                                                                cacheProvider7.get(),
                                                                preferencesProvider8.get());
        // errorParserProvider9 is resolved first, then 10, 11 and 12. If a provider throws
        // partway, the partly injected view model is dropped, because it is returned only after
        // all four assignments.
        ErrorHandlingInjector.injectErrorParser(viewModel, errorParserProvider9.get());
        ErrorHandlingInjector.injectRouter(viewModel, routerProvider10.get());
        ErrorHandlingInjector.injectNavigator(viewModel, navigatorProvider11.get());
        ErrorHandlingInjector.injectErrorManager(viewModel, errorManagerProvider12.get());
        // The caller receives the object only once all four fields are set.
        return viewModel;
    }
}
