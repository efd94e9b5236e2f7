/*
 * Builds FlightListViewModel objects from nine providers, one per get(). The providers are stored
 * untouched. get() resolves the router, flight use case, preferences, result source and context
 * for the constructor, in that order, then one provider before each of the four
 * ErrorHandlingInjector calls. Preferences sits third among the constructor arguments here, so the
 * parameter order has to be read from this constructor rather than copied from the other
 * factories.
 */
package flights;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.NavigationRouter;
import auth.events.ResultSource;
import dagger.internal.Factory;
import flight.results.FlightListViewModel;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase;

/**
 * Builds a new FlightListViewModel on each get(). The constructor gets the first 5 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightListViewModelFactory implements ae.d_2<FlightListViewModel> {
  private final Provider<NavigationRouter> travelRouterProvider;

  /**
   * Its value is the second constructor argument, resolved again on every get().
   */
  private final Provider<GetFlightUseCase> getFlightUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResultSource> navigationResultEventsProvider;

  /**
   * Supplies the Context that becomes the fifth and last constructor argument. Which Context it is
   * depends on the binding behind it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the nine providers and calls none of them.
   */
  public FlightListViewModelFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetFlightUseCase> getFlightUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<Context> contextProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.travelRouterProvider = travelRouterProvider;
    this.getFlightUseCaseProvider = getFlightUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.contextProvider = contextProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Equivalent to the constructor. Each Provider type differs, so a parameter mix-up fails to
   * compile.
   */
  public static FlightListViewModelFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetFlightUseCase> getFlightUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<Context> contextProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightListViewModelFactory(travelRouterProvider, getFlightUseCaseProvider, preferencesProvider, navigationResultEventsProvider, contextProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightListViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws keeps the later ones from
    // being asked.
    FlightListViewModel instance = new FlightListViewModel(travelRouterProvider.get(), getFlightUseCaseProvider.get(), preferencesProvider.get(), navigationResultEventsProvider.get(), contextProvider.get());
    // Injection needs the constructed view model. If any step from here throws, the view model is
    // not returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
