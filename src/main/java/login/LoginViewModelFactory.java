/*
 * Builds LoginViewModel instances for the dependency graph. Each get() reads all eight providers
 * afresh, passes the first four to the constructor and then hands the remaining four to
 * ErrorHandlingInjector setters. create and the public constructor take the same eight providers
 * in the same order and only store them.
 */
package login;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.login.LoginViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;

/**
 * Builds a new LoginViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class LoginViewModelFactory implements ae.d_2<LoginViewModel> {
  /**
   * The fields hold providers rather than values, so each get() takes whatever each provider
   * yields at that moment; nothing is read at construction.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider;

  private final Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public LoginViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Arguments are stored without null checks; a null provider fails only when get() first calls
    // it.
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getSberbankIdConfigUseCaseProvider = getSberbankIdConfigUseCaseProvider;
    this.loginBySberbankIdUseCaseProvider = loginBySberbankIdUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static LoginViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Static route to the constructor with the same argument order; it adds no checks or caching,
    // so each call gives a separate factory.
    return new LoginViewModelFactory(loginUseCaseProvider, getSberbankIdConfigUseCaseProvider, loginBySberbankIdUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public LoginViewModel get() {
    // Construction comes first because the setters below need the instance; any code run by the
    // LoginViewModel constructor sees those four members not yet set.
    LoginViewModel instance = new LoginViewModel(loginUseCaseProvider.get(), getSberbankIdConfigUseCaseProvider.get(), loginBySberbankIdUseCaseProvider.get(), preferencesProvider.get());
    // Members go in the order error parser, Analytics, AnalyticsTracker, error manager; if a
    // provider throws here, the half-filled instance is dropped and the exception leaves get().
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // No instance is kept, so two get() calls return two distinct view models.
    return instance;
  }
}
