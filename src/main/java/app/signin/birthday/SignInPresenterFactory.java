/*
 * Constructs a PickBirthdayViewModel on each get() call. Preferences, the ID-config use case and
 * the two login use cases are read from their a_2 fields and passed to the constructor in that
 * order. ErrorHandlingInjector then sets the error parser, Analytics, AnalyticsTracker and
 * ErrorManager on it. With eight a_2 fields, every call invokes get() eight times and returns a
 * new object.
 */
package app.signin.birthday;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class SignInPresenterFactory implements d_2<PickBirthdayViewModel> {

  private final a_2<Preferences> preferences;

  private final a_2<GetSberbankIdConfigUseCase> sberbankIdConfigUseCase;

  private final a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase;

  private final a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase;

  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> errorHandler;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Parameter order matters to callers: Preferences comes first here, unlike the other factories,
   * which take their use cases first.
   */
  public SignInPresenterFactory(
      a_2<Preferences> preferences,
      a_2<GetSberbankIdConfigUseCase> sberbankIdConfigUseCase,
      a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase,
      a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.sberbankIdConfigUseCase = sberbankIdConfigUseCase;
    this.loginBySberbankIdUseCase = loginBySberbankIdUseCase;
    this.loginWithBirthdayUseCase = loginWithBirthdayUseCase;
    this.errorParser = errorParser;
    this.errorHandler = errorHandler;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Forwards its eight arguments unchanged, in the same order, to the constructor.
   */
  public static SignInPresenterFactory create(
      a_2<Preferences> preferences,
      a_2<GetSberbankIdConfigUseCase> sberbankIdConfigUseCase,
      a_2<LoginBySberbankIdUseCase> loginBySberbankIdUseCase,
      a_2<LoginWithBirthdayUseCase> loginWithBirthdayUseCase,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    return new SignInPresenterFactory(
        preferences,
        sberbankIdConfigUseCase,
        loginBySberbankIdUseCase,
        loginWithBirthdayUseCase,
        errorParser,
        errorHandler,
        resourceProvider,
        errorManager);
  }

  @Override
  public PickBirthdayViewModel get() {
    // Constructor arguments follow the order in which the fields are declared: Preferences,
    // config, then the two login use cases.
    PickBirthdayViewModel instance =
        new PickBirthdayViewModel(
            preferences.get(),
            sberbankIdConfigUseCase.get(),
            loginBySberbankIdUseCase.get(),
            loginWithBirthdayUseCase.get());
    // These four setters run only after construction, so the view model's constructor sees none of
    // these values.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // Analytics from errorHandler goes to injectRouter, and AnalyticsTracker from resourceProvider
    // goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, errorHandler.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    // Returns a fresh, fully injected instance on every call; this factory keeps no reference to
    // it.
    return instance;
  }
}
