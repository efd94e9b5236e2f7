/*
 * Wires eighteen providers into one view model. The constructor or the static create only stores
 * the providers, and none of them is asked for a value until get() runs. Each get() call then asks
 * every provider once, in field order. So whether a dependency is shared between view models
 * depends on how each provider is scoped, not on anything here. The factory keeps only the
 * provider references and never caches a built view model.
 */
package profile;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.editprofile.ProfileSettingsViewModel;
import javax.inject.Provider;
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

/**
 * Builds a new ProfileSettingsViewModel on each get(). The constructor gets the first 14 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ProfileSettingsViewModelFactory implements ae.d_2<ProfileSettingsViewModel> {
  /**
   * Provider for the first constructor argument; like every field below, it is read only inside
   * get(), once per build.
   */
  private final Provider<GetProfileESUseCase> getProfileUseCaseProvider;

  private final Provider<LogoutESUseCase> logoutUseCaseProvider;

  private final Provider<VerifyPhoneESUseCase> verifyPhoneUseCaseProvider;

  private final Provider<ChangePhoneESUseCase> changePhoneUseCaseProvider;

  private final Provider<VerifyEmailESUseCase> verifyEmailUseCaseProvider;

  private final Provider<ChangeEmailESUseCase> changeEmailUseCaseProvider;

  private final Provider<ChangeGenderESUseCase> changeGenderUseCaseProvider;

  private final Provider<ChangeAvatarESUseCase> changeAvatarUseCaseProvider;

  private final Provider<ChangePhoneMailingESUseCase> changePhoneMailingUseCaseProvider;

  private final Provider<ChangeEmailMailingESUseCase> changeEmailMailingUseCaseProvider;

  private final Provider<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCaseProvider;

  private final Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  /**
   * Supplies the thirteenth constructor argument, passed just before preferences.
   */
  private final Provider<RtdmHelper> rtdmHelperProvider;

  /**
   * Last constructor argument; the positional order in get() must match the view model
   * constructor's parameter list.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * First of the four providers whose values go in through ErrorHandlingInjector after
   * construction rather than through the constructor.
   */
  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Its value is injected last, after the parser, Analytics and AnalyticsTracker values.
   */
  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only assigns fields; no provider's get() is called here, so creating the factory builds no
   * dependencies.
   */
  public ProfileSettingsViewModelFactory(Provider<GetProfileESUseCase> getProfileUseCaseProvider,
      Provider<LogoutESUseCase> logoutUseCaseProvider,
      Provider<VerifyPhoneESUseCase> verifyPhoneUseCaseProvider,
      Provider<ChangePhoneESUseCase> changePhoneUseCaseProvider,
      Provider<VerifyEmailESUseCase> verifyEmailUseCaseProvider,
      Provider<ChangeEmailESUseCase> changeEmailUseCaseProvider,
      Provider<ChangeGenderESUseCase> changeGenderUseCaseProvider,
      Provider<ChangeAvatarESUseCase> changeAvatarUseCaseProvider,
      Provider<ChangePhoneMailingESUseCase> changePhoneMailingUseCaseProvider,
      Provider<ChangeEmailMailingESUseCase> changeEmailMailingUseCaseProvider,
      Provider<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.verifyPhoneUseCaseProvider = verifyPhoneUseCaseProvider;
    this.changePhoneUseCaseProvider = changePhoneUseCaseProvider;
    this.verifyEmailUseCaseProvider = verifyEmailUseCaseProvider;
    this.changeEmailUseCaseProvider = changeEmailUseCaseProvider;
    this.changeGenderUseCaseProvider = changeGenderUseCaseProvider;
    this.changeAvatarUseCaseProvider = changeAvatarUseCaseProvider;
    this.changePhoneMailingUseCaseProvider = changePhoneMailingUseCaseProvider;
    this.changeEmailMailingUseCaseProvider = changeEmailMailingUseCaseProvider;
    this.changePushesAgreementStatusUseCaseProvider = changePushesAgreementStatusUseCaseProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor; each call
   * returns a new factory.
   */
  public static ProfileSettingsViewModelFactory create(Provider<GetProfileESUseCase> getProfileUseCaseProvider,
      Provider<LogoutESUseCase> logoutUseCaseProvider,
      Provider<VerifyPhoneESUseCase> verifyPhoneUseCaseProvider,
      Provider<ChangePhoneESUseCase> changePhoneUseCaseProvider,
      Provider<VerifyEmailESUseCase> verifyEmailUseCaseProvider,
      Provider<ChangeEmailESUseCase> changeEmailUseCaseProvider,
      Provider<ChangeGenderESUseCase> changeGenderUseCaseProvider,
      Provider<ChangeAvatarESUseCase> changeAvatarUseCaseProvider,
      Provider<ChangePhoneMailingESUseCase> changePhoneMailingUseCaseProvider,
      Provider<ChangeEmailMailingESUseCase> changeEmailMailingUseCaseProvider,
      Provider<ChangePushesAgreementStatusESUseCase> changePushesAgreementStatusUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Arguments are forwarded unchanged, in declaration order.
    return new ProfileSettingsViewModelFactory(getProfileUseCaseProvider, logoutUseCaseProvider, verifyPhoneUseCaseProvider, changePhoneUseCaseProvider, verifyEmailUseCaseProvider, changeEmailUseCaseProvider, changeGenderUseCaseProvider, changeAvatarUseCaseProvider, changePhoneMailingUseCaseProvider, changeEmailMailingUseCaseProvider, changePushesAgreementStatusUseCaseProvider, registerPushTokenUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  /**
   * Every call constructs a separate view model; two calls never return the same instance.
   */
  @Override
  public ProfileSettingsViewModel get() {
    // Fourteen provider values are fetched and passed positionally, in the order the view model
    // constructor declares its parameters.
    ProfileSettingsViewModel instance = new ProfileSettingsViewModel(getProfileUseCaseProvider.get(), logoutUseCaseProvider.get(), verifyPhoneUseCaseProvider.get(), changePhoneUseCaseProvider.get(), verifyEmailUseCaseProvider.get(), changeEmailUseCaseProvider.get(), changeGenderUseCaseProvider.get(), changeAvatarUseCaseProvider.get(), changePhoneMailingUseCaseProvider.get(), changeEmailMailingUseCaseProvider.get(), changePushesAgreementStatusUseCaseProvider.get(), registerPushTokenUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // Injection starts only after the constructor has returned, so none of these four values is
    // set on the instance while its constructor runs.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes in through injectRouter; the next line passes the AnalyticsTracker
    // value through injectNavigator. Each injector call takes the target instance first.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // Error manager is set last, completing the four post-construction injections.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned with both the constructor values and the four injected values in place.
    return instance;
  }
}
