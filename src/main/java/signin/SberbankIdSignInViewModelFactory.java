/*
 * Produces a PickBirthdayViewModel from eight providers each time get() runs. The providers are
 * stored untouched by the constructor and create(), and get() calls each one exactly once. The
 * Preferences, the config use case and the two login use cases go into the constructor. After
 * that, the four error-handling values are pushed in through ErrorHandlingInjector. Whether
 * repeated calls share any of these objects is decided by the providers, so this class keeps no
 * state beyond them.
 */
package signin;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.signin.birthday.PickBirthdayViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;

/**
 * Builds a new PickBirthdayViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class SberbankIdSignInViewModelFactory implements ae.d_2<PickBirthdayViewModel> {
  /**
   * Final fields, each set once in the constructor and read only by get().
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider;

  private final Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider;

  private final Provider<LoginWithBirthdayUseCase> loginWithBirthdayUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Each parameter type is distinct, so arguments in the wrong order are a compile error. A null
   * provider is kept as is and throws only when get() uses it.
   */
  public SberbankIdSignInViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider,
      Provider<LoginWithBirthdayUseCase> loginWithBirthdayUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getSberbankIdConfigUseCaseProvider = getSberbankIdConfigUseCaseProvider;
    this.loginBySberbankIdUseCaseProvider = loginBySberbankIdUseCaseProvider;
    this.loginWithBirthdayUseCaseProvider = loginWithBirthdayUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Builds the factory exactly as the constructor does. No instance is reused across calls.
   */
  public static SberbankIdSignInViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetSberbankIdConfigUseCase> getSberbankIdConfigUseCaseProvider,
      Provider<LoginBySberbankIdUseCase> loginBySberbankIdUseCaseProvider,
      Provider<LoginWithBirthdayUseCase> loginWithBirthdayUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new SberbankIdSignInViewModelFactory(preferencesProvider, getSberbankIdConfigUseCaseProvider, loginBySberbankIdUseCaseProvider, loginWithBirthdayUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PickBirthdayViewModel get() {
    // Java resolves these arguments left to right, starting with the Preferences provider. If one
    // throws, the later providers are not asked and no view model is built.
    PickBirthdayViewModel instance = new PickBirthdayViewModel(preferencesProvider.get(), getSberbankIdConfigUseCaseProvider.get(), loginBySberbankIdUseCaseProvider.get(), loginWithBirthdayUseCaseProvider.get());
    // These setters run after the constructor returns, so none of the four values is available
    // while PickBirthdayViewModel is being constructed.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is passed to injectRouter, and the AnalyticsTracker value is passed to
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Handed back only after all four injections have completed. An exception in any of them
    // propagates, and the instance is not returned.
    return instance;
  }
}
