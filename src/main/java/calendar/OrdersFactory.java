/*
 * Creates a CalendarViewModel each time get() runs, passing Preferences, NavigationRouter and
 * ResultSource from their providers to the constructor, then setting an ErrorParser, Analytics,
 * AnalyticsTracker and ErrorManager on it via ErrorHandlingInjector. The seven providers are kept
 * from the constructor or create() and each is read once per get() call, so two calls give two
 * separate view models.
 */
package calendar;

import ae.d_2;

import if_.a_2;

import app.travel.navigation.NavigationRouter;

import auth.events.ResultSource;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OrdersFactory implements d_2<CalendarViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<NavigationRouter> navigationRouterProvider;

  private final a_2<ResultSource> resultSourceProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public OrdersFactory(a_2<Preferences> preferencesProvider,
      a_2<NavigationRouter> navigationRouterProvider,
      a_2<ResultSource> resultSourceProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.resultSourceProvider = resultSourceProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The three constructor providers are read left to right, before any of the four injection
    // providers below.
    CalendarViewModel instance = new CalendarViewModel(preferencesProvider.get(), navigationRouterProvider.get(), resultSourceProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics goes to injectRouter and AnalyticsTracker to injectNavigator; all four injections
    // run only after the view model has been constructed.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and resolves none of them;
   * resolution waits for get().
   */
  public static OrdersFactory create(a_2<Preferences> preferencesProvider,
      a_2<NavigationRouter> navigationRouterProvider,
      a_2<ResultSource> resultSourceProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new OrdersFactory(preferencesProvider, navigationRouterProvider, resultSourceProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
