/*
 * Builds FlightBookingPresenter objects from nine providers, one new presenter per get(). The
 * constructor and create keep the providers unresolved. get() asks the router, booking-data use
 * case, result source, context and preferences providers in that order for the constructor, then
 * one provider right before each of the four ErrorHandlingInjector calls. That makes nine provider
 * calls per presenter, and the class holds nothing besides the provider references.
 */
package flightbooking;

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
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase;

/**
 * Builds a new FlightBookingPresenter on each get(). The constructor gets the first 5 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightBookingPresenterFactory implements ae.d_2<FlightBookingPresenter> {
  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<GetBookingDataUseCase> getBookingDataUseCaseProvider;

  private final Provider<ResultSource> navigationResultEventsProvider;

  /**
   * Supplies the Context passed as the fourth constructor argument. Which Context it is depends on
   * the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the nine providers without calling any of them.
   */
  public FlightBookingPresenterFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetBookingDataUseCase> getBookingDataUseCaseProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.travelRouterProvider = travelRouterProvider;
    this.getBookingDataUseCaseProvider = getBookingDataUseCaseProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static FlightBookingPresenterFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetBookingDataUseCase> getBookingDataUseCaseProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightBookingPresenterFactory(travelRouterProvider, getBookingDataUseCaseProvider, navigationResultEventsProvider, contextProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightBookingPresenter get() {
    // The argument order must follow the presenter's constructor. Each provider type differs, so a
    // swap fails to compile, and a provider that throws stops the ones after it from being called.
    FlightBookingPresenter instance = new FlightBookingPresenter(travelRouterProvider.get(), getBookingDataUseCaseProvider.get(), navigationResultEventsProvider.get(), contextProvider.get(), preferencesProvider.get());
    // Injection needs the built presenter. If anything throws from here on, get() returns nothing
    // and the presenter is dropped.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
