/*
 * Builds a ProfileSettingsViewModel on demand from eighteen dependency holders that are captured
 * when the factory is made. The constructor and create only store these holders, so nothing is
 * resolved until get() runs. get() then calls get() on the first fourteen holders and passes the
 * results to the view model constructor. It resolves the remaining four afterward and hands each
 * one, together with the new instance, to one of ErrorHandlingInjector's static methods.
 */
package app.editprofile;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Every field is final and assigned once in the constructor, so a given factory keeps the same
 * holders for its whole life.
 */
public final class ProfileViewModelFactory implements d_2<ProfileSettingsViewModel> {
  /**
   * The fields from this one through preferences are passed, in this declared order, as the
   * fourteen positional arguments of the ProfileSettingsViewModel constructor.
   */
  private final a_2<GetProfileESUseCase> getProfileUseCase;

  private final a_2<LogoutESUseCase> logoutUseCase;

  private final a_2<VerifyPhoneESUseCase> verifyPhoneUseCase;

  private final a_2<ChangePhoneESUseCase> changePhoneUseCase;

  private final a_2<VerifyEmailESUseCase> verifyEmailUseCase;

  private final a_2<ChangeEmailESUseCase> changeEmailUseCase;

  private final a_2<ChangeGenderESUseCase> changeGenderUseCase;

  private final a_2<ChangeAvatarESUseCase> changeAvatarUseCase;

  private final a_2<ChangePhoneMailingESUseCase> changePhoneMailingUseCase;

  private final a_2<ChangeEmailMailingESUseCase> changeEmailMailingUseCase;

  private final a_2<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCase;

  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCase;

  private final a_2<RtdmHelper> rtdmHelper;

  private final a_2<Preferences> preferences;

  /**
   * This field and the three after it are not constructor arguments of the view model; get()
   * passes them to ErrorHandlingInjector only after the instance exists.
   */
  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> navigator;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Assigns each holder without checking or resolving it, so a null holder shows up only later, as
   * a NullPointerException when get() dereferences it.
   */
  public ProfileViewModelFactory(a_2<GetProfileESUseCase> getProfileUseCase,
      a_2<LogoutESUseCase> logoutUseCase,
      a_2<VerifyPhoneESUseCase> verifyPhoneUseCase,
      a_2<ChangePhoneESUseCase> changePhoneUseCase,
      a_2<VerifyEmailESUseCase> verifyEmailUseCase,
      a_2<ChangeEmailESUseCase> changeEmailUseCase,
      a_2<ChangeGenderESUseCase> changeGenderUseCase,
      a_2<ChangeAvatarESUseCase> changeAvatarUseCase,
      a_2<ChangePhoneMailingESUseCase> changePhoneMailingUseCase,
      a_2<ChangeEmailMailingESUseCase> changeEmailMailingUseCase,
      a_2<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCase,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCase,
      a_2<RtdmHelper> rtdmHelper, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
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
    this.changePushesAgreementStatusUseCase = changePushesAgreementStatusUseCase;
    this.registerPushTokenUseCase = registerPushTokenUseCase;
    this.rtdmHelper = rtdmHelper;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  @Override
  public ProfileSettingsViewModel get() {
    // Each call resolves all fourteen holders again and creates a new instance, so two calls never
    // return the same object; the argument order must match the ProfileSettingsViewModel
    // constructor.
    ProfileSettingsViewModel profileSettingsViewModel = new ProfileSettingsViewModel(getProfileUseCase.get(), logoutUseCase.get(), verifyPhoneUseCase.get(), changePhoneUseCase.get(), verifyEmailUseCase.get(), changeEmailUseCase.get(), changeGenderUseCase.get(), changeAvatarUseCase.get(), changePhoneMailingUseCase.get(), changeEmailMailingUseCase.get(), changePushesAgreementStatusUseCase.get(), registerPushTokenUseCase.get(), rtdmHelper.get(), preferences.get());
    // The four inject calls come after construction because each one takes the finished instance;
    // if any holder's get() throws, get() exits and the view model is never returned.
    ErrorHandlingInjector.injectErrorParser(profileSettingsViewModel, errorParser.get());
    // injectRouter receives the Analytics value held in navigator, while the next line gives
    // injectNavigator the AnalyticsTracker value from resourceProvider; keep this pairing when
    // editing.
    ErrorHandlingInjector.injectRouter(profileSettingsViewModel, navigator.get());
    ErrorHandlingInjector.injectNavigator(profileSettingsViewModel, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(profileSettingsViewModel, errorManager.get());
    // The view model is returned only after all four inject calls have completed.
    return profileSettingsViewModel;
  }

  /**
   * Static equivalent of the constructor: it forwards all eighteen holders in the same order and
   * resolves none of them.
   */
  public static ProfileViewModelFactory create(a_2<GetProfileESUseCase> getProfileUseCase,
      a_2<LogoutESUseCase> logoutUseCase,
      a_2<VerifyPhoneESUseCase> verifyPhoneUseCase,
      a_2<ChangePhoneESUseCase> changePhoneUseCase,
      a_2<VerifyEmailESUseCase> verifyEmailUseCase,
      a_2<ChangeEmailESUseCase> changeEmailUseCase,
      a_2<ChangeGenderESUseCase> changeGenderUseCase,
      a_2<ChangeAvatarESUseCase> changeAvatarUseCase,
      a_2<ChangePhoneMailingESUseCase> changePhoneMailingUseCase,
      a_2<ChangeEmailMailingESUseCase> changeEmailMailingUseCase,
      a_2<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCase,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCase,
      a_2<RtdmHelper> rtdmHelper, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    return new ProfileViewModelFactory(getProfileUseCase, logoutUseCase, verifyPhoneUseCase, changePhoneUseCase, verifyEmailUseCase, changeEmailUseCase, changeGenderUseCase, changeAvatarUseCase, changePhoneMailingUseCase, changeEmailMailingUseCase, changePushesAgreementStatusUseCase, registerPushTokenUseCase, rtdmHelper, preferences, errorParser, navigator, resourceProvider, errorManager);
  }
}
