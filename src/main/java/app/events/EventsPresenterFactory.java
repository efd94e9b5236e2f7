/*
 * Creates a NavigationViewModel per get() call. Preferences is its only constructor argument, and
 * the four error-handling members come afterwards through ErrorHandlingInjector. The five sources
 * are final and set once, so repeated calls differ only in what each source returns.
 */
package app.events;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class EventsPresenterFactory implements d_2<NavigationViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public EventsPresenterFactory(
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards all five sources, unchecked and in order, to the constructor.
   */
  public static EventsPresenterFactory create(a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new EventsPresenterFactory(preferencesProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public NavigationViewModel get() {
    // Construction needs only Preferences. The remaining sources are not called until the view
    // model exists, so a failure in Preferences leaves them untouched.
    NavigationViewModel instance = new NavigationViewModel(preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    // The AnalyticsTracker instance is what injectNavigator receives.
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
