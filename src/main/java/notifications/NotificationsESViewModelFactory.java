/*
 * Holds six providers and builds a NotificationsESViewModel in two stages on each get(). First it
 * constructs the view model with the notifications use case and preferences, then it makes four
 * setter calls through ErrorHandlingInjector. Nothing is cached, so every get() asks every
 * provider again and returns a separate view model.
 */
package notifications;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase;

/**
 * Builds a new NotificationsESViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class NotificationsESViewModelFactory implements ae.d_2<NotificationsESViewModel> {
  private final Provider<GetNotificationsESUseCase> useCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the providers. None is asked for a value until get() runs, so building the factory
   * builds no dependency.
   */
  public NotificationsESViewModelFactory(Provider<GetNotificationsESUseCase> useCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static NotificationsESViewModelFactory create(Provider<GetNotificationsESUseCase> useCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Does the same as the constructor and gives generated wiring a static way to build the
    // factory.
    return new NotificationsESViewModelFactory(useCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public NotificationsESViewModel get() {
    // The constructor runs first, so the four values set below are not yet present while it
    // executes.
    NotificationsESViewModel instance = new NotificationsESViewModel(useCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is passed to injectRouter, and on the next line the AnalyticsTracker
    // value is passed to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after all four setters have run, so the caller receives a fully set view
    // model.
    return instance;
  }
}
