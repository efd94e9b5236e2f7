/*
 * Builds TelvaRioCompleteViewModel instances for the dependency graph from six providers. The
 * logout use case and preferences go to the constructor, then the error parser, Analytics,
 * AnalyticsTracker and error manager are set through ErrorHandlingInjector. Providers are read
 * anew on every get(), and no instance is kept.
 */
package logout;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import bonus.disconnection.TelvaRioCompleteViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;

/**
 * Builds a new TelvaRioCompleteViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class LogoutEsViewModelFactory implements ae.d_2<TelvaRioCompleteViewModel> {
  /**
   * Only providers are held; their values are fetched inside each get(), never at construction.
   */
  private final Provider<LogoutESUseCase> logoutUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public LogoutEsViewModelFactory(Provider<LogoutESUseCase> logoutUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Stored as given, with no null checks; a null provider surfaces as a failure on the first
    // get().
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static LogoutEsViewModelFactory create(Provider<LogoutESUseCase> logoutUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Takes the same six providers in the same order as the constructor and wraps them in a new
    // factory on each call.
    return new LogoutEsViewModelFactory(logoutUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public TelvaRioCompleteViewModel get() {
    // Built before the member setters run, so the constructor itself has only the use case and
    // preferences to work with.
    TelvaRioCompleteViewModel instance = new TelvaRioCompleteViewModel(logoutUseCaseProvider.get(), preferencesProvider.get());
    // If any of these four provider reads throws, the partly set instance is lost and get() fails
    // with that exception.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
