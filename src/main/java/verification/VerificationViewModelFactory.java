/*
 * Turns thirteen stored providers into a VerificationViewModel. The login and logout use cases,
 * the disconnect, confirm-disconnection and balance use cases (each in a plain and an ES variant)
 * and the preferences feed the constructor, while the other four providers feed the
 * ErrorHandlingInjector calls. The constructor and the static create() only store providers, and
 * get() resolves each of them once per call, so one get() makes thirteen provider calls.
 */
package verification;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;

/**
 * Builds a new VerificationViewModel on each get(). The constructor gets the first 9 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class VerificationViewModelFactory implements ae.d_2<VerificationViewModel> {
  /**
   * The first eight fields hold use cases. Their declaration order is the order in which get()
   * hands them to the view model's constructor.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DisconnectUserUseCase> disconnectUserUseCaseProvider;

  private final Provider<DisconnectUserESUseCase> disconnectUserESUseCaseProvider;

  private final Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCaseProvider;

  private final Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCaseProvider;

  private final Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private final Provider<GetBalanceESUseCase> getBalanceESUseCaseProvider;

  /**
   * Preferences is passed to the constructor after the eight use cases. The four providers below
   * it are used only through the injector calls.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Parameter order matches field order. All thirteen provider types are distinct, so an argument
   * in the wrong slot fails to compile instead of wiring the wrong dependency.
   */
  public VerificationViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DisconnectUserUseCase> disconnectUserUseCaseProvider,
      Provider<DisconnectUserESUseCase> disconnectUserESUseCaseProvider,
      Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCaseProvider,
      Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      Provider<GetBalanceESUseCase> getBalanceESUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Only references are stored here; no provider is called until get() runs.
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.disconnectUserUseCaseProvider = disconnectUserUseCaseProvider;
    this.disconnectUserESUseCaseProvider = disconnectUserESUseCaseProvider;
    this.confirmDisconnectionUseCaseProvider = confirmDisconnectionUseCaseProvider;
    this.confirmDisconnectionESUseCaseProvider = confirmDisconnectionESUseCaseProvider;
    this.getBonusesBalanceUseCaseProvider = getBonusesBalanceUseCaseProvider;
    this.getBalanceESUseCaseProvider = getBalanceESUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same as the constructor, with identical argument order. It does no validation, so a null
   * provider shows up only as a NullPointerException inside get().
   */
  public static VerificationViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DisconnectUserUseCase> disconnectUserUseCaseProvider,
      Provider<DisconnectUserESUseCase> disconnectUserESUseCaseProvider,
      Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCaseProvider,
      Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      Provider<GetBalanceESUseCase> getBalanceESUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new VerificationViewModelFactory(loginUseCaseProvider, logoutUseCaseProvider, disconnectUserUseCaseProvider, disconnectUserESUseCaseProvider, confirmDisconnectionUseCaseProvider, confirmDisconnectionESUseCaseProvider, getBonusesBalanceUseCaseProvider, getBalanceESUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public VerificationViewModel get() {
    // Java evaluates these nine get() calls left to right, so the providers are called in field
    // order. If one throws, the later ones are not called and no view model is built.
    VerificationViewModel instance = new VerificationViewModel(loginUseCaseProvider.get(), logoutUseCaseProvider.get(), disconnectUserUseCaseProvider.get(), disconnectUserESUseCaseProvider.get(), confirmDisconnectionUseCaseProvider.get(), confirmDisconnectionESUseCaseProvider.get(), getBonusesBalanceUseCaseProvider.get(), getBalanceESUseCaseProvider.get(), preferencesProvider.get());
    // Injection starts only after the constructor returns, so the constructor cannot rely on the
    // error parser, Analytics, AnalyticsTracker or the error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // This is the last step before return. An exception here leaves the earlier injected values on
    // an instance that no caller receives.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The factory does not keep the returned instance. Whether its use cases are shared with other
    // instances depends on how their providers are bound.
    return instance;
  }
}
