/*
 * Makes a new RegistrationViewModel for each get() call. Two use cases, registration conditions
 * first and registration second, are passed to the constructor with Preferences. The error parser,
 * Analytics, AnalyticsTracker and ErrorManager are then set on the instance through
 * ErrorHandlingInjector. The seven sources are fixed once in the constructor, and each get() asks
 * every one of them again.
 */
package app.registration;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class RegistrationPresenterFactory implements d_2<RegistrationViewModel> {
  private final a_2<RegistrationConditionsUseCase> registrationConditionsUseCaseProvider;

  private final a_2<RegistrationUseCase> registrationUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> sessionProvider;

  private final a_2<AnalyticsTracker> networkStateProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public RegistrationPresenterFactory(
      a_2<RegistrationConditionsUseCase> registrationConditionsUseCaseProvider,
      a_2<RegistrationUseCase> registrationUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.registrationConditionsUseCaseProvider = registrationConditionsUseCaseProvider;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionProvider = sessionProvider;
    this.networkStateProvider = networkStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Takes the seven sources in the same order as the constructor and passes them on without
   * checks.
   */
  public static RegistrationPresenterFactory create(
      a_2<RegistrationConditionsUseCase> registrationConditionsUseCaseProvider,
      a_2<RegistrationUseCase> registrationUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> sessionProvider,
      a_2<AnalyticsTracker> networkStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new RegistrationPresenterFactory(registrationConditionsUseCaseProvider, registrationUseCaseProvider, preferencesProvider, errorParserProvider, sessionProvider, networkStateProvider, errorManagerProvider);
  }

  @Override
  public RegistrationViewModel get() {
    // The conditions use case precedes the registration use case, matching the view model
    // constructor's parameter order. Preferences comes last.
    RegistrationViewModel instance = new RegistrationViewModel(registrationConditionsUseCaseProvider.get(), registrationUseCaseProvider.get(), preferencesProvider.get());
    // These assignments happen after construction, so the constructor runs without them. The
    // Analytics value feeds injectRouter and the AnalyticsTracker value feeds injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, networkStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
