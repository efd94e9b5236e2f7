/*
 * Builds FlightPaymentPresenter objects from seven providers, a new one per get(). Unlike the
 * other factories here, preferences come first: the constructor, create and the presenter's
 * constructor all take preferences, router and result source in that order. get() resolves those
 * three, then one provider before each of the four ErrorHandlingInjector calls, which makes seven
 * provider calls in all.
 */
package flightpayment;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.flight.payment.FlightPaymentPresenter;
import app.travel.navigation.NavigationRouter;
import auth.events.ResultSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * Builds a new FlightPaymentPresenter on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class FlightPaymentPresenterFactory implements ae.d_2<FlightPaymentPresenter> {
  /**
   * Kept first to match the presenter's constructor, whose first argument is its value.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<ResultSource> navigationResultEventsProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers; none is called until get().
   */
  public FlightPaymentPresenterFactory(Provider<Preferences> preferencesProvider,
      Provider<NavigationRouter> travelRouterProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.travelRouterProvider = travelRouterProvider;
    this.navigationResultEventsProvider = navigationResultEventsProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor, with the same order.
   */
  public static FlightPaymentPresenterFactory create(Provider<Preferences> preferencesProvider,
      Provider<NavigationRouter> travelRouterProvider,
      Provider<ResultSource> navigationResultEventsProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new FlightPaymentPresenterFactory(preferencesProvider, travelRouterProvider, navigationResultEventsProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public FlightPaymentPresenter get() {
    // The three Provider types differ, so reordering these arguments would not compile. They are
    // still evaluated left to right, preferences first.
    FlightPaymentPresenter instance = new FlightPaymentPresenter(preferencesProvider.get(), travelRouterProvider.get(), navigationResultEventsProvider.get());
    // Runs only after construction, since each injector takes the instance. A throw here drops the
    // presenter.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
