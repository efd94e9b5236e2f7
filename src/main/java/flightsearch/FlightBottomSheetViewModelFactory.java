/*
 * Turns eight stored Providers into a fresh FlightBottomSheetViewModel per request. Building the
 * factory resolves nothing; each call to get reads every Provider once. Four values go into the
 * view model's constructor in a fixed order: search-state use case, router, Preferences, result
 * events. The other four then go to ErrorHandlingInjector, one call each, on the finished object.
 */
package flightsearch;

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
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase;

/**
 * Builds a new FlightBottomSheetViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightBottomSheetViewModelFactory implements ae.d_2<FlightBottomSheetViewModel> {
  /**
   * The first four fields line up, in order, with the view model's constructor parameters; the
   * last four feed only the ErrorHandlingInjector calls in get.
   */
  private final Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider;

  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResultSource> navigationResultEventsProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public FlightBottomSheetViewModelFactory(Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider,
      Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // The constructor only keeps the references. No Provider.get runs here, so no dependency is
    // created until get is called.
    this.updateSearchStateUseCaseProvider = updateSearchStateUseCaseProvider;
    this.travelRouterProvider = travelRouterProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static twin of the constructor with the same eight Providers in the same order. It adds no
   * caching, so two create calls give two separate factories over whatever Providers were passed.
   */
  public static FlightBottomSheetViewModelFactory create(Provider<UpdateSearchStateUseCase> updateSearchStateUseCaseProvider,
      Provider<NavigationRouter> travelRouterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightBottomSheetViewModelFactory(updateSearchStateUseCaseProvider, travelRouterProvider, preferencesProvider, navigationResultEventsProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightBottomSheetViewModel get() {
    // Java evaluates arguments left to right, so the use case is resolved first and the
    // result-events source last. If any get throws, no view model is built.
    FlightBottomSheetViewModel instance = new FlightBottomSheetViewModel(updateSearchStateUseCaseProvider.get(), travelRouterProvider.get(), preferencesProvider.get(), navigationResultEventsProvider.get());
    // These four calls run only after the constructor has returned, so nothing they pass is
    // visible inside the view model's constructor. Each reads its Provider again for this one
    // instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
