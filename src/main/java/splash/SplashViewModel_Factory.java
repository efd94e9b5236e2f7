/*
 * Creates a SplashViewModel from six stored providers whenever get() is called. No provider is
 * touched until then, and each is asked for a value once per call. The guest login use case and
 * the Preferences are constructor arguments. The error-handling values follow through
 * ErrorHandlingInjector, so they exist only after construction.
 */
package splash;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import kq.splash.SplashViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.GuestLoginUseCase;

/**
 * Builds a new SplashViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class SplashViewModel_Factory implements ae.d_2<SplashViewModel> {
  /**
   * Final fields, assigned once and used only inside get().
   */
  private final Provider<GuestLoginUseCase> guestLoginUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The parameter types differ, so wrong argument order fails to compile. Null providers are
   * accepted and fail later, in get().
   */
  public SplashViewModel_Factory(Provider<GuestLoginUseCase> guestLoginUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.guestLoginUseCaseProvider = guestLoginUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Equivalent to the constructor. Each call yields a separate factory.
   */
  public static SplashViewModel_Factory create(Provider<GuestLoginUseCase> guestLoginUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new SplashViewModel_Factory(guestLoginUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public SplashViewModel get() {
    // The guest login provider is asked before the Preferences provider. A throw from either means
    // no view model is created.
    SplashViewModel instance = new SplashViewModel(guestLoginUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics is handed to injectRouter, and AnalyticsTracker is handed to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after every injection has succeeded.
    return instance;
  }
}
