/*
 * Yields a new NotificationsViewModel per get() call. The notifications use case and Preferences
 * are constructor arguments, and then the four error-handling members are injected through
 * ErrorHandlingInjector. All six sources are final references captured at construction, so the
 * factory itself carries no changing state.
 */
package app.notifications;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class NotificationsPresenterFactory implements d_2<NotificationsViewModel> {
  private final a_2<GetNotificationsUseCase> notificationsUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public NotificationsPresenterFactory(
      a_2<GetNotificationsUseCase> notificationsUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.notificationsUseCaseProvider = notificationsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Delegates to the constructor with the arguments in unchanged order. A null source is accepted
   * here and only causes a NullPointerException once get() reaches it.
   */
  public static NotificationsPresenterFactory create(
      a_2<GetNotificationsUseCase> notificationsUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new NotificationsPresenterFactory(notificationsUseCaseProvider, preferencesProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public NotificationsViewModel get() {
    // Both constructor sources are called before any injection source, so a failing use case
    // source leaves the error-handling sources unused.
    NotificationsViewModel instance = new NotificationsViewModel(notificationsUseCaseProvider.get(), preferencesProvider.get());
    // Set after construction, so none of these are available inside the constructor. The Analytics
    // instance is routed to injectRouter and the AnalyticsTracker to injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
