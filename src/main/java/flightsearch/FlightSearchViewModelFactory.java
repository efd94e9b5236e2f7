/*
 * Turns eleven stored Providers into a fresh FlightSearchViewModel per request. The factory itself
 * resolves nothing. Each call to get reads the seven constructor Providers once, left to right:
 * router, Preferences, result events, cities-list use case, search-state use case, API-version use
 * case, then the Android Context. It then passes the error parser, Analytics, AnalyticsTracker and
 * error manager to ErrorHandlingInjector on the built object.
 */
package flightsearch;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.NavigationRouter;
import auth.events.ResultSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.GetTravelApiVersionUseCase;
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase;

/**
 * Builds a new FlightSearchViewModel on each get(). The constructor gets the first 7 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightSearchViewModelFactory implements ae.d_2<FlightSearchViewModel> {
  /**
   * Fields keep the constructor's parameter order. The first seven match the view model's
   * constructor arguments position for position; the last four are used only after construction.
   */
  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResultSource> navigationResultEventsProvider;

  private final Provider<GetCitiesListUseCase> getCitiesListUseCaseProvider;

  private final Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider;

  private final Provider<GetTravelApiVersionUseCase> getTravelApiVersionUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public FlightSearchViewModelFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<GetCitiesListUseCase> getCitiesListUseCaseProvider,
      Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider,
      Provider<GetTravelApiVersionUseCase> getTravelApiVersionUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Plain assignment of all eleven references. No Provider is read here, so a dependency that is
    // costly or not yet ready is only touched when get runs.
    this.travelRouterProvider = travelRouterProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.getCitiesListUseCaseProvider = getCitiesListUseCaseProvider;
    this.updateSearchStateUseCaseProvider = updateSearchStateUseCaseProvider;
    this.getTravelApiVersionUseCaseProvider = getTravelApiVersionUseCaseProvider;
    this.contextProvider = contextProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor; it forwards the eleven Providers unchanged and in the same
   * order. Adding a view model dependency means changing this signature, the constructor, the
   * fields and the call in get together.
   */
  public static FlightSearchViewModelFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<GetCitiesListUseCase> getCitiesListUseCaseProvider,
      Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider,
      Provider<GetTravelApiVersionUseCase> getTravelApiVersionUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightSearchViewModelFactory(travelRouterProvider, preferencesProvider, navigationResultEventsProvider, getCitiesListUseCaseProvider, updateSearchStateUseCaseProvider, getTravelApiVersionUseCaseProvider, contextProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightSearchViewModel get() {
    // Seven Provider reads, evaluated left to right, so the Context is resolved last. If any of
    // them throws, the exception leaves get before an instance exists, and none of the injector
    // calls below run.
    FlightSearchViewModel instance = new FlightSearchViewModel(travelRouterProvider.get(), preferencesProvider.get(), navigationResultEventsProvider.get(), getCitiesListUseCaseProvider.get(), updateSearchStateUseCaseProvider.get(), getTravelApiVersionUseCaseProvider.get(), contextProvider.get());
    // The injector calls come after the constructor, so the view model cannot use these four
    // values while it is being constructed. Each call reads its Provider once per get, so every
    // instance gets its own lookup.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The same object that went through all four ErrorHandlingInjector calls is returned.
    return instance;
  }
}
