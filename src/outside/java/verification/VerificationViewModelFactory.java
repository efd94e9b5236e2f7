package verification;

import javax.inject.Provider;

import ae.d_2;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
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
 * Builds a new VerificationViewModel on every get(), in the generated style of the other
 * view-model factories: constructor arguments in the constructor's order, then the
 * error-handling members.
 */
public final class VerificationViewModelFactory implements d_2<VerificationViewModel> {
  private final Provider<LoginUseCase> loginUseCase;
  private final Provider<LogoutUseCase> logoutUseCase;
  private final Provider<DisconnectUserUseCase> disconnectUserUseCase;
  private final Provider<DisconnectUserESUseCase> disconnectUserESUseCase;
  private final Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCase;
  private final Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCase;
  private final Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCase;
  private final Provider<GetBalanceESUseCase> getBalanceESUseCase;
  private final Provider<Preferences> preferences;
  private final Provider<ErrorParser> errorParser;
  private final Provider<Analytics> analytics;
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<ErrorManager> errorManager;

  public VerificationViewModelFactory(
      Provider<LoginUseCase> loginUseCase,
      Provider<LogoutUseCase> logoutUseCase,
      Provider<DisconnectUserUseCase> disconnectUserUseCase,
      Provider<DisconnectUserESUseCase> disconnectUserESUseCase,
      Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCase,
      Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCase,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCase,
      Provider<GetBalanceESUseCase> getBalanceESUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.loginUseCase = loginUseCase;
    this.logoutUseCase = logoutUseCase;
    this.disconnectUserUseCase = disconnectUserUseCase;
    this.disconnectUserESUseCase = disconnectUserESUseCase;
    this.confirmDisconnectionUseCase = confirmDisconnectionUseCase;
    this.confirmDisconnectionESUseCase = confirmDisconnectionESUseCase;
    this.getBonusesBalanceUseCase = getBonusesBalanceUseCase;
    this.getBalanceESUseCase = getBalanceESUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  public static VerificationViewModelFactory create(
      Provider<LoginUseCase> loginUseCase,
      Provider<LogoutUseCase> logoutUseCase,
      Provider<DisconnectUserUseCase> disconnectUserUseCase,
      Provider<DisconnectUserESUseCase> disconnectUserESUseCase,
      Provider<ConfirmDisconnectionUseCase> confirmDisconnectionUseCase,
      Provider<ConfirmDisconnectionESUseCase> confirmDisconnectionESUseCase,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCase,
      Provider<GetBalanceESUseCase> getBalanceESUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new VerificationViewModelFactory(loginUseCase, logoutUseCase, disconnectUserUseCase,
        disconnectUserESUseCase, confirmDisconnectionUseCase, confirmDisconnectionESUseCase,
        getBonusesBalanceUseCase, getBalanceESUseCase, preferences, errorParser, analytics,
        analyticsTracker, errorManager);
  }

  @Override
  public VerificationViewModel get() {
    VerificationViewModel instance = new VerificationViewModel(
        loginUseCase.get(),
        logoutUseCase.get(),
        disconnectUserUseCase.get(),
        disconnectUserESUseCase.get(),
        confirmDisconnectionUseCase.get(),
        confirmDisconnectionESUseCase.get(),
        getBonusesBalanceUseCase.get(),
        getBalanceESUseCase.get(),
        preferences.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
