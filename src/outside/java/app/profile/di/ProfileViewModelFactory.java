/*
 * Builds a new ProfileSettingsViewModel on every get() call from twenty-one stored a_2 handles.
 * The constructor and newInstance only keep the handles, and get() reads them in two groups.
 * Fifteen use cases plus rtdmHelper and preferences go to the view model's constructor.
 * errorParser, analytics, resourceProvider and errorManager are then set through the same four
 * ErrorHandlingInjector calls that ContextDependencyFactory makes. Every hand-off is positional,
 * so a new dependency must go in at matching places in both parameter lists, the assignments and
 * get().
 */
package app.profile.di;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeAvatarUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeGenderUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneMailingUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePushesAgreementStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyEmailUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyPhoneUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.EnterWhiteLabelActivatingCodeUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.WhiteLabelLogoutUseCase;

public final class ProfileViewModelFactory implements d_2<ProfileSettingsViewModel> {
  /**
   * The fifteen use-case handles run from here down; each is read once per get() call and passed
   * straight into the view model's constructor.
   */
  private final a_2<GetProfileUseCase> getProfileUseCase;
  private final a_2<LogoutUseCase> logoutUseCase;
  private final a_2<VerifyPhoneUseCase> verifyPhoneUseCase;
  private final a_2<ChangePhoneUseCase> changePhoneUseCase;
  private final a_2<VerifyEmailUseCase> verifyEmailUseCase;
  private final a_2<ChangeEmailUseCase> changeEmailUseCase;
  private final a_2<ChangeGenderUseCase> changeGenderUseCase;
  private final a_2<ChangeAvatarUseCase> changeAvatarUseCase;
  private final a_2<ChangePhoneMailingUseCase> changePhoneMailingUseCase;
  private final a_2<ChangeEmailMailingUseCase> changeEmailMailingUseCase;
  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCase;
  private final a_2<ChangePushesAgreementStatusUseCase> changePushesAgreementStatusUseCase;
  private final a_2<EnterWhiteLabelActivatingCodeUseCase> enterWhiteLabelActivatingCodeUseCase;
  private final a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase;
  private final a_2<WhiteLabelLogoutUseCase> whiteLabelLogoutUseCase;
  /**
   * These two are also constructor arguments; the four fields after them are used only for
   * injection.
   */
  private final a_2<RtdmHelper> rtdmHelper;
  private final a_2<Preferences> preferences;
  private final a_2<ErrorParser> errorParser;
  private final a_2<Analytics> analytics;
  private final a_2<AnalyticsTracker> resourceProvider;
  private final a_2<ErrorManager> errorManager;

  /**
   * Only stores each argument. No provider's get() runs while the factory is being built.
   */
  public ProfileViewModelFactory(a_2<GetProfileUseCase> getProfileUseCase,
      a_2<LogoutUseCase> logoutUseCase, a_2<VerifyPhoneUseCase> verifyPhoneUseCase,
      a_2<ChangePhoneUseCase> changePhoneUseCase,
      a_2<VerifyEmailUseCase> verifyEmailUseCase,
      a_2<ChangeEmailUseCase> changeEmailUseCase,
      a_2<ChangeGenderUseCase> changeGenderUseCase,
      a_2<ChangeAvatarUseCase> changeAvatarUseCase,
      a_2<ChangePhoneMailingUseCase> changePhoneMailingUseCase,
      a_2<ChangeEmailMailingUseCase> changeEmailMailingUseCase,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCase,
      a_2<ChangePushesAgreementStatusUseCase> changePushesAgreementStatusUseCase,
      a_2<EnterWhiteLabelActivatingCodeUseCase> enterWhiteLabelActivatingCodeUseCase,
      a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase,
      a_2<WhiteLabelLogoutUseCase> whiteLabelLogoutUseCase, a_2<RtdmHelper> rtdmHelper,
      a_2<Preferences> preferences, a_2<ErrorParser> errorParser,
      a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.getProfileUseCase = getProfileUseCase;
    this.logoutUseCase = logoutUseCase;
    this.verifyPhoneUseCase = verifyPhoneUseCase;
    this.changePhoneUseCase = changePhoneUseCase;
    this.verifyEmailUseCase = verifyEmailUseCase;
    this.changeEmailUseCase = changeEmailUseCase;
    this.changeGenderUseCase = changeGenderUseCase;
    this.changeAvatarUseCase = changeAvatarUseCase;
    this.changePhoneMailingUseCase = changePhoneMailingUseCase;
    this.changeEmailMailingUseCase = changeEmailMailingUseCase;
    this.registerPushTokenUseCase = registerPushTokenUseCase;
    this.changePushesAgreementStatusUseCase = changePushesAgreementStatusUseCase;
    this.enterWhiteLabelActivatingCodeUseCase = enterWhiteLabelActivatingCodeUseCase;
    this.getWhiteLabelConfigUseCase = getWhiteLabelConfigUseCase;
    this.whiteLabelLogoutUseCase = whiteLabelLogoutUseCase;
    this.rtdmHelper = rtdmHelper;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Forwards all twenty-one arguments unchanged and in the same order to the constructor.
   */
  public static ProfileViewModelFactory newInstance(a_2<GetProfileUseCase> getProfileUseCase,
      a_2<LogoutUseCase> logoutUseCase, a_2<VerifyPhoneUseCase> verifyPhoneUseCase,
      a_2<ChangePhoneUseCase> changePhoneUseCase,
      a_2<VerifyEmailUseCase> verifyEmailUseCase,
      a_2<ChangeEmailUseCase> changeEmailUseCase,
      a_2<ChangeGenderUseCase> changeGenderUseCase,
      a_2<ChangeAvatarUseCase> changeAvatarUseCase,
      a_2<ChangePhoneMailingUseCase> changePhoneMailingUseCase,
      a_2<ChangeEmailMailingUseCase> changeEmailMailingUseCase,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCase,
      a_2<ChangePushesAgreementStatusUseCase> changePushesAgreementStatusUseCase,
      a_2<EnterWhiteLabelActivatingCodeUseCase> enterWhiteLabelActivatingCodeUseCase,
      a_2<GetWhiteLabelConfigUseCase> getWhiteLabelConfigUseCase,
      a_2<WhiteLabelLogoutUseCase> whiteLabelLogoutUseCase, a_2<RtdmHelper> rtdmHelper,
      a_2<Preferences> preferences, a_2<ErrorParser> errorParser,
      a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    return new ProfileViewModelFactory(getProfileUseCase, logoutUseCase, verifyPhoneUseCase,
        changePhoneUseCase, verifyEmailUseCase, changeEmailUseCase, changeGenderUseCase,
        changeAvatarUseCase, changePhoneMailingUseCase, changeEmailMailingUseCase,
        registerPushTokenUseCase, changePushesAgreementStatusUseCase,
        enterWhiteLabelActivatingCodeUseCase, getWhiteLabelConfigUseCase, whiteLabelLogoutUseCase,
        rtdmHelper, preferences, errorParser, analytics, resourceProvider, errorManager);
  }

  @Override
  public ProfileSettingsViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the listed order. If
    // any get() throws, no instance is created and no injection runs.
    ProfileSettingsViewModel instance = new ProfileSettingsViewModel(getProfileUseCase.get(),
        logoutUseCase.get(), verifyPhoneUseCase.get(), changePhoneUseCase.get(),
        verifyEmailUseCase.get(), changeEmailUseCase.get(), changeGenderUseCase.get(),
        changeAvatarUseCase.get(), changePhoneMailingUseCase.get(), changeEmailMailingUseCase.get(),
        registerPushTokenUseCase.get(), changePushesAgreementStatusUseCase.get(),
        enterWhiteLabelActivatingCodeUseCase.get(), getWhiteLabelConfigUseCase.get(),
        whiteLabelLogoutUseCase.get(), rtdmHelper.get(), preferences.get());
    // Injection follows construction, so the view model's constructor cannot rely on these four
    // values. If an injection throws, the partly set instance is dropped with the exception.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    // analytics goes to injectRouter and resourceProvider goes to injectNavigator, the same
    // pairing ContextDependencyFactory uses.
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    // A fresh instance is returned each time, and the factory keeps no reference to it.
    return instance;
  }
}
