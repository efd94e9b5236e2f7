package login;

import javax.inject.Provider;

import ae.d_2;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.login.LoginViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;

/**
 * Builds a new LoginViewModel on every get(), in the generated style of the other view-model
 * factories: constructor arguments first, then the error-handling members.
 */
public final class LoginViewModelFactory implements d_2<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCase;
  private final Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase;
  private final Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCase;
  private final Provider<Preferences> preferences;
  private final Provider<ErrorParser> errorParser;
  private final Provider<Analytics> analytics;
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<ErrorManager> errorManager;

  public LoginViewModelFactory(
      Provider<LoginUseCase> loginUseCase,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.loginUseCase = loginUseCase;
    this.getSberbankIdConfigUseCase = getSberbankIdConfigUseCase;
    this.loginBySberbankIdUseCase = loginBySberbankIdUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  public static LoginViewModelFactory create(
      Provider<LoginUseCase> loginUseCase,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCase,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new LoginViewModelFactory(loginUseCase, getSberbankIdConfigUseCase, loginBySberbankIdUseCase,
        preferences, errorParser, analytics, analyticsTracker, errorManager);
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = new LoginViewModel(
        loginUseCase.get(),
        getSberbankIdConfigUseCase.get(),
        loginBySberbankIdUseCase.get(),
        preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
