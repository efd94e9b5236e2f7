/*
 * Turns six providers into EventDetailViewModel instances, resolving the detailed-event use case
 * and Preferences for the constructor and then the four error-handling values for injection, each
 * once per get(). No instance is kept, so every call yields a separate view model, while sharing
 * of the use case or Preferences between them depends on how their providers were bound.
 */
package eventdetails;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.events.EventDetailViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase;

/**
 * Builds a new EventDetailViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class DetailedEventViewModelFactory implements ae.d_2<EventDetailViewModel> {
  /**
   * Read first in get(), for the first constructor argument.
   */
  private final Provider<GetDetailedEventUseCase> detailedEventUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Keeps the providers as given; no value is resolved while the factory is built.
   */
  public DetailedEventViewModelFactory(Provider<GetDetailedEventUseCase> detailedEventUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.detailedEventUseCaseProvider = detailedEventUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same six providers in the same order.
   */
  public static DetailedEventViewModelFactory create(Provider<GetDetailedEventUseCase> detailedEventUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new DetailedEventViewModelFactory(detailedEventUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public EventDetailViewModel get() {
    // The constructor completes before the injections below, so it sees none of their values.
    EventDetailViewModel instance = new EventDetailViewModel(detailedEventUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is passed through injectRouter and the AnalyticsTracker through
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // A provider that throws stops the build, and the exception goes to the caller.
    return instance;
  }
}
