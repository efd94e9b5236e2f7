/*
 * Builds a FlightPaymentViewModel on each get() call from twelve stored dependency sources: eight
 * feed its constructor and four are set afterwards through ErrorHandlingInjector. The sources are
 * fixed when the factory is made, either directly or through the static create method. They are
 * read only inside get(), and the factory keeps none of the results. Construction must come before
 * injection because every injector call needs the finished instance.
 */
package app.booking.bonuses;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.NavigationRouter;
import app.ui.helpers.StringResolver;

import auth.events.ResultSource;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase;

public final class FlightBonusesFactory implements d_2<FlightPaymentViewModel> {
    /**
     * Each of the first eight fields supplies one constructor argument of the view model, in the
     * order they are declared here.
     */
    private final a_2<NavigationRouter> navigationRouterProvider;
    private final a_2<GetCachedOrderDataUseCase> getCachedOrderDataUseCaseProvider;
    private final a_2<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider;
    private final a_2<DebitBonusesUseCase> debitBonusesUseCaseProvider;
    private final a_2<StringResolver> stringResolverProvider;
    private final a_2<ResultSource> resultSourceProvider;
    private final a_2<AddInsuranceUseCase> addInsuranceUseCaseProvider;
    private final a_2<Preferences> preferencesProvider;
    /**
     * The last four fields are never passed to the constructor; get() hands their values to
     * ErrorHandlingInjector once the instance exists.
     */
    private final a_2<ErrorParser> errorParserProvider;
    private final a_2<Analytics> analyticsProvider;
    private final a_2<AnalyticsTracker> analyticsTrackerProvider;
    private final a_2<ErrorManager> errorManagerProvider;

    public FlightBonusesFactory(a_2<NavigationRouter> navigationRouterProvider,
            a_2<GetCachedOrderDataUseCase> getCachedOrderDataUseCaseProvider,
            a_2<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider,
            a_2<DebitBonusesUseCase> debitBonusesUseCaseProvider,
            a_2<StringResolver> stringResolverProvider,
            a_2<ResultSource> resultSourceProvider,
            a_2<AddInsuranceUseCase> addInsuranceUseCaseProvider,
            a_2<Preferences> preferencesProvider,
            a_2<ErrorParser> errorParserProvider,
            a_2<Analytics> analyticsProvider,
            a_2<AnalyticsTracker> analyticsTrackerProvider,
            a_2<ErrorManager> errorManagerProvider) {
        // Only stores the references and calls get() on none of them, so nothing is resolved until
        // get() runs. Every parameter has a distinct type argument, so create's positional
        // forwarding fails to compile if the two signatures drift out of order.
        this.navigationRouterProvider = navigationRouterProvider;
        this.getCachedOrderDataUseCaseProvider = getCachedOrderDataUseCaseProvider;
        this.getFlightBonusesBalanceUseCaseProvider = getFlightBonusesBalanceUseCaseProvider;
        this.debitBonusesUseCaseProvider = debitBonusesUseCaseProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.resultSourceProvider = resultSourceProvider;
        this.addInsuranceUseCaseProvider = addInsuranceUseCaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorParserProvider = errorParserProvider;
        this.analyticsProvider = analyticsProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public FlightPaymentViewModel get() {
        // Arguments are resolved left to right in field order; if any source's get() throws, no
        // instance is built and none of the injection calls run.
        FlightPaymentViewModel instance = new FlightPaymentViewModel(
                navigationRouterProvider.get(),
                getCachedOrderDataUseCaseProvider.get(),
                getFlightBonusesBalanceUseCaseProvider.get(),
                debitBonusesUseCaseProvider.get(),
                stringResolverProvider.get(),
                resultSourceProvider.get(),
                addInsuranceUseCaseProvider.get(),
                preferencesProvider.get()
        );
        // Injection happens only after construction, so code running inside the view model's
        // constructor sees none of these four values from this factory.
        ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
        // Analytics goes through injectRouter and AnalyticsTracker through injectNavigator; these
        // pairings must compile against the injector's parameter types, so keep them when editing.
        ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
        ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
        ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
        // The view model is newly constructed on each call, and the factory holds no reference to
        // it after returning.
        return instance;
    }

    /**
     * Static counterpart of the constructor that forwards its twelve arguments unchanged and does
     * no work of its own.
     */
    public static FlightBonusesFactory create(
            a_2<NavigationRouter> navigationRouterProvider,
            a_2<GetCachedOrderDataUseCase> getCachedOrderDataUseCaseProvider,
            a_2<GetFlightBonusesBalanceUseCase> getFlightBonusesBalanceUseCaseProvider,
            a_2<DebitBonusesUseCase> debitBonusesUseCaseProvider,
            a_2<StringResolver> stringResolverProvider,
            a_2<ResultSource> resultSourceProvider,
            a_2<AddInsuranceUseCase> addInsuranceUseCaseProvider,
            a_2<Preferences> preferencesProvider,
            a_2<ErrorParser> errorParserProvider,
            a_2<Analytics> analyticsProvider,
            a_2<AnalyticsTracker> analyticsTrackerProvider,
            a_2<ErrorManager> errorManagerProvider) {
        return new FlightBonusesFactory(navigationRouterProvider, getCachedOrderDataUseCaseProvider,
                getFlightBonusesBalanceUseCaseProvider, debitBonusesUseCaseProvider, stringResolverProvider,
                resultSourceProvider, addInsuranceUseCaseProvider, preferencesProvider, errorParserProvider,
                analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
    }
}
