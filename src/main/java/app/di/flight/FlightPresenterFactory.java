/*
 * Builds InsuranceViewModel objects from nine stored providers. Each get() reads every provider
 * once. The navigation router, cached order data use case, insurance price use case, ResultSource
 * and preferences go to the view model's constructor in that order. The error parser, Analytics,
 * AnalyticsTracker and error manager values are then applied to the new instance through
 * ErrorHandlingInjector. No provider is read until get() runs, and the factory holds no state
 * besides its final provider fields.
 */
package app.di.flight;

import ae.d_2;

import if_.a_2;

import app.travel.navigation.NavigationRouter;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import auth.events.ResultSource;

public final class FlightPresenterFactory implements d_2<InsuranceViewModel> {
  /**
   * This is separate from routerProvider: its value goes to the view model's constructor, while
   * routerProvider's Analytics value goes to ErrorHandlingInjector.injectRouter.
   */
  private final a_2<NavigationRouter> navigationRouterProvider;

  private final a_2<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider;

  private final a_2<CalculateInsurancePriceUseCase> calculateInsurancePriceUseCaseProvider;

  private final a_2<ResultSource> resultSourceProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> routerProvider;

  private final a_2<AnalyticsTracker> messagesProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Only assigns fields; no provider is checked or read here, so a null argument fails later as a
   * NullPointerException inside get().
   */
  public FlightPresenterFactory(
      a_2<NavigationRouter> navigationRouterProvider,
      a_2<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider,
      a_2<CalculateInsurancePriceUseCase> calculateInsurancePriceUseCaseProvider,
      a_2<ResultSource> resultSourceProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.navigationRouterProvider = navigationRouterProvider;
    this.cachedOrderDataUseCaseProvider = cachedOrderDataUseCaseProvider;
    this.calculateInsurancePriceUseCaseProvider = calculateInsurancePriceUseCaseProvider;
    this.resultSourceProvider = resultSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.routerProvider = routerProvider;
    this.messagesProvider = messagesProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static route to the constructor with the same parameters in the same order; each call returns
   * a separate factory.
   */
  public static FlightPresenterFactory create(
      a_2<NavigationRouter> navigationRouterProvider,
      a_2<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider,
      a_2<CalculateInsurancePriceUseCase> calculateInsurancePriceUseCaseProvider,
      a_2<ResultSource> resultSourceProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new FlightPresenterFactory(
        navigationRouterProvider,
        cachedOrderDataUseCaseProvider,
        calculateInsurancePriceUseCaseProvider,
        resultSourceProvider,
        preferencesProvider,
        errorParserProvider,
        routerProvider,
        messagesProvider,
        errorManagerProvider);
  }

  @Override
  public InsuranceViewModel get() {
    // Providers are read from left to right, so the five constructor values are fetched before any
    // injected value.
    InsuranceViewModel instance = new InsuranceViewModel(navigationRouterProvider.get(), cachedOrderDataUseCaseProvider.get(), calculateInsurancePriceUseCaseProvider.get(), resultSourceProvider.get(), preferencesProvider.get());
    // The injections depend on the instance created above. They run in the order parser, router,
    // navigator, error manager, before the instance is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, messagesProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
