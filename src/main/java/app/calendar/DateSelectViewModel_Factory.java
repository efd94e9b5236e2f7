/*
 * Assembles a DateSelectViewModel from six providers. Two of them feed the constructor, and the
 * other four go one by one through ErrorHandlingInjector once the object exists. Each get() calls
 * every provider once, so each new view model holds whatever the providers return at that moment.
 */
package app.calendar;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.calendar.DateSelectionCallbacks;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

/**
 * Builds a new DateSelectViewModel on each get(). The constructor gets its use cases and the preferences; the error parser, Analytics, AnalyticsTracker and
 * error manager are set on it afterwards.
 */
public final class DateSelectViewModel_Factory implements ae.d_2<DateSelectViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DateSelectionCallbacks> dateSelectionCallbacksProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public DateSelectViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<DateSelectionCallbacks> dateSelectionCallbacksProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dateSelectionCallbacksProvider = dateSelectionCallbacksProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same argument order; it stores the providers
   * without calling any of them.
   */
  public static DateSelectViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<DateSelectionCallbacks> dateSelectionCallbacksProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new DateSelectViewModel_Factory(preferencesProvider, dateSelectionCallbacksProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public DateSelectViewModel get() {
    // The constructor takes the preferences first, then the date selection callbacks. The other
    // four providers are not read until the object exists.
    DateSelectViewModel instance = new DateSelectViewModel(preferencesProvider.get(), dateSelectionCallbacksProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Runs after construction, so the four injected values are not yet set while the constructor
    // runs.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    // injectRouter above receives the Analytics instance, and injectNavigator here receives the
    // AnalyticsTracker.
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
