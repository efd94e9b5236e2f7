/*
 * Produces a new EventDetailViewModel on each get() call. The detailed-event use case and
 * Preferences are passed to its constructor, and then an error parser, Analytics, AnalyticsTracker
 * and ErrorManager are set on the finished object through ErrorHandlingInjector. All six sources
 * are fixed at construction, and the factory holds no other state.
 */
package app.events;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.events.GetDetailedEventUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class DetailedEventPresenterFactory implements d_2<EventDetailViewModel> {
  private final a_2<GetDetailedEventUseCase> detailedEventUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public DetailedEventPresenterFactory(
      a_2<GetDetailedEventUseCase> detailedEventUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.detailedEventUseCaseProvider = detailedEventUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static shortcut for the constructor that takes the same six sources in the same order. No null
   * checks are made at this point.
   */
  public static DetailedEventPresenterFactory create(
      a_2<GetDetailedEventUseCase> detailedEventUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new DetailedEventPresenterFactory(detailedEventUseCaseProvider, preferencesProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public EventDetailViewModel get() {
    // Constructor arguments are taken from their sources first; a source that throws here stops
    // the call before any injection happens.
    EventDetailViewModel instance = new EventDetailViewModel(detailedEventUseCaseProvider.get(), preferencesProvider.get());
    // Injection follows construction, so the constructor runs without these four members. The
    // Analytics instance lands in injectRouter and the AnalyticsTracker in injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
