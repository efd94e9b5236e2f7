/*
 * Creates a new TelvaRioCompleteViewModel on every get() call and reads each dependency from its
 * held field at that moment. Two values go to the constructor and four are set afterwards through
 * ErrorHandlingInjector, so the object is complete only once get() returns. The public constructor
 * and create() do the same wiring: they store the six fields without calling get() on any of them.
 */
package app.bonus.disconnection;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Builds a TelvaRioCompleteViewModel from a logout use case and preferences. It then
 * applies the four shared error-handling members.
 */
public final class LogoutViewModelFactory implements d_2<TelvaRioCompleteViewModel> {

  /**
   * These six fields are read only inside get(), so each dependency is obtained once per view
   * model and not when the factory is built.
   */
  private final a_2<LogoutUseCase> logoutUseCaseProvider;
  private final a_2<Preferences> preferencesProvider;
  private final a_2<ErrorParser> errorParserProvider;
  private final a_2<Analytics> analyticsProvider;
  private final a_2<AnalyticsTracker> appStateProvider;
  private final a_2<ErrorManager> errorManagerProvider;

  public LogoutViewModelFactory(a_2<LogoutUseCase> logoutUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateProvider = appStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static shortcut with the same six parameters in the same order; it adds no caching, so each
   * call gives a separate factory.
   */
  public static LogoutViewModelFactory create(
      a_2<LogoutUseCase> logoutUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new LogoutViewModelFactory(logoutUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, appStateProvider, errorManagerProvider);
  }

  @Override
  public TelvaRioCompleteViewModel get() {
    TelvaRioCompleteViewModel instance = new TelvaRioCompleteViewModel(logoutUseCaseProvider.get(), preferencesProvider.get());
    // These four calls need a built instance, so they must come after the constructor. The
    // Analytics value goes to injectRouter, and the AnalyticsTracker held in appStateProvider goes
    // to injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
