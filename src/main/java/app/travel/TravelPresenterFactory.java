/*
 * Builds a new FlightWhereViewModel on each get() call from eight sources stored at construction.
 * Four of them feed the constructor in this order: Preferences, the cities-list use case, a
 * ResultSource and a NavigationRouter. The other four, the error parser, Analytics,
 * AnalyticsTracker and ErrorManager, are attached afterwards through ErrorHandlingInjector. The
 * factory holds only these final references and caches no result between calls.
 */
package app.travel;

import if_.a_2;

import app.travel.navigation.NavigationRouter;

import auth.events.ResultSource;

import ae.d_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class TravelPresenterFactory implements d_2<FlightWhereViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<GetCitiesListUseCase> citiesListUseCaseProvider;

  /**
   * Supplies the ResultSource that is passed as the third constructor argument.
   */
  private final a_2<ResultSource> analyticsProvider;

  /**
   * Supplies the NavigationRouter that is passed as the fourth constructor argument.
   */
  private final a_2<NavigationRouter> mapperProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public TravelPresenterFactory(
      a_2<Preferences> preferencesProvider,
      a_2<GetCitiesListUseCase> citiesListUseCaseProvider,
      a_2<ResultSource> analyticsProvider,
      a_2<NavigationRouter> mapperProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.citiesListUseCaseProvider = citiesListUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapperProvider = mapperProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards all eight sources unchanged and in order to the constructor. A null source is only
   * noticed when get() calls it.
   */
  public static TravelPresenterFactory create(a_2<Preferences> preferencesProvider,
      a_2<GetCitiesListUseCase> citiesListUseCaseProvider,
      a_2<ResultSource> analyticsProvider,
      a_2<NavigationRouter> mapperProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new TravelPresenterFactory(preferencesProvider, citiesListUseCaseProvider, analyticsProvider, mapperProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public FlightWhereViewModel get() {
    // Argument order must follow the view model constructor. Each source's get() runs once per
    // call, so sharing between view models depends only on the sources.
    FlightWhereViewModel instance = new FlightWhereViewModel(preferencesProvider.get(), citiesListUseCaseProvider.get(), analyticsProvider.get(), mapperProvider.get());
    // Applied only after the constructor returns. Analytics reaches injectRouter and
    // AnalyticsTracker reaches injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
