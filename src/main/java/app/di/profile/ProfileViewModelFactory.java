/*
 * Wires up a ProfileViewModel from nineteen held dependencies each time get() runs. Fifteen of
 * them go into the ProfileViewModel constructor: the profile, bonuses, games, reverse purchases,
 * charity funds, chat, smart banner, push token and preferences dependencies. The last four are
 * the same error-handling members the other view model factories set, and they are assigned
 * afterwards through ErrorHandlingInjector. The constructor and create() only store the fields, so
 * nothing is obtained until get() is called, and each get() builds a new instance.
 */
package app.di.profile;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;

import if_.a_2;

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel;

import app.ui.helpers.SmartBannerNavigator;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ProfileViewModelFactory implements d_2<ProfileViewModel> {

  /**
   * Most fields from here through registerPushTokenUseCase drop the Provider suffix their
   * constructor parameters carry, while rtdmHelperProvider and the last five keep it. Every one is
   * read through get() only inside get().
   */
  private final a_2<GetFullProfileUseCase> getFullProfileUseCase;
  private final a_2<GetProfileUseCase> getProfileUseCase;
  private final a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCase;

  /**
   * These fields follow the three profile sources in the same relative order as their arguments in
   * the ProfileViewModel constructor call.
   */
  private final a_2<GetGamesUseCase> getGamesUseCase;
  private final a_2<GetReversePurchasesUseCase> getReversePurchasesUseCase;
  private final a_2<GetCharityFundListUseCase> getCharityFundListUseCase;
  private final a_2<ViewChatUseCase> viewChatUseCase;
  private final a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCase;
  private final a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase;
  private final a_2<SmartBannerNavigator> smartBannerNavigator;
  private final a_2<RtdmHelper> rtdmHelperProvider;

  /**
   * The factory reads no chat setting itself; for both chat fields it only passes on what get()
   * returns as constructor arguments.
   */
  private final a_2<ChatEnabledObservableProp> chatEnabledProp;
  private final a_2<GetChatUrlUseCase> getChatUrlUseCase;
  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCase;
  /**
   * preferencesProvider feeds the last constructor argument. The four fields after it stay out of
   * the constructor and are used only by the injection calls.
   */
  private final a_2<Preferences> preferencesProvider;
  private final a_2<ErrorParser> errorParserProvider;
  private final a_2<Analytics> analyticsProvider;
  private final a_2<AnalyticsTracker> appStateProvider;
  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Parameter n is stored in field n, in the same order. Each field has its own type argument, so
   * assigning a parameter to the wrong field would fail to compile. No parameter is checked for
   * null here, so a null one surfaces only as a NullPointerException when get() reads it.
   */
  public ProfileViewModelFactory(
      a_2<GetFullProfileUseCase> getFullProfileUseCaseProvider,
      a_2<GetProfileUseCase> getProfileUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<GetGamesUseCase> getGamesUseCaseProvider,
      a_2<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider,
      a_2<GetCharityFundListUseCase> getCharityFundListUseCaseProvider,
      a_2<ViewChatUseCase> viewChatUseCaseProvider,
      a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider,
      a_2<SmartBannerNavigator> smartBannerNavigatorProvider,
      a_2<RtdmHelper> rtdmHelperProvider,
      a_2<ChatEnabledObservableProp> chatEnabledPropProvider,
      a_2<GetChatUrlUseCase> getChatUrlUseCaseProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.getFullProfileUseCase = getFullProfileUseCaseProvider;
    this.getProfileUseCase = getProfileUseCaseProvider;
    this.getBonusesBalanceUseCase = getBonusesBalanceUseCaseProvider;
    this.getGamesUseCase = getGamesUseCaseProvider;
    this.getReversePurchasesUseCase = getReversePurchasesUseCaseProvider;
    this.getCharityFundListUseCase = getCharityFundListUseCaseProvider;
    this.viewChatUseCase = viewChatUseCaseProvider;
    this.getScreenSmartbannersUseCase = getScreenSmartbannersUseCaseProvider;
    this.reactToSmartbannerUseCase = reactToSmartbannerUseCaseProvider;
    this.smartBannerNavigator = smartBannerNavigatorProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.chatEnabledProp = chatEnabledPropProvider;
    this.getChatUrlUseCase = getChatUrlUseCaseProvider;
    this.registerPushTokenUseCase = registerPushTokenUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateProvider = appStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static shortcut to the constructor with the identical nineteen parameters in the same order;
   * it adds no caching, so two calls give two separate factories.
   */
  public static ProfileViewModelFactory create(
      a_2<GetFullProfileUseCase> getFullProfileUseCaseProvider,
      a_2<GetProfileUseCase> getProfileUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<GetGamesUseCase> getGamesUseCaseProvider,
      a_2<GetReversePurchasesUseCase> getReversePurchasesUseCaseProvider,
      a_2<GetCharityFundListUseCase> getCharityFundListUseCaseProvider,
      a_2<ViewChatUseCase> viewChatUseCaseProvider,
      a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider,
      a_2<SmartBannerNavigator> smartBannerNavigatorProvider,
      a_2<RtdmHelper> rtdmHelperProvider,
      a_2<ChatEnabledObservableProp> chatEnabledPropProvider,
      a_2<GetChatUrlUseCase> getChatUrlUseCaseProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new ProfileViewModelFactory(getFullProfileUseCaseProvider,
        getProfileUseCaseProvider,
        getBonusesBalanceUseCaseProvider,
        getGamesUseCaseProvider,
        getReversePurchasesUseCaseProvider,
        getCharityFundListUseCaseProvider,
        viewChatUseCaseProvider,
        getScreenSmartbannersUseCaseProvider,
        reactToSmartbannerUseCaseProvider,
        smartBannerNavigatorProvider,
        rtdmHelperProvider,
        chatEnabledPropProvider,
        getChatUrlUseCaseProvider,
        registerPushTokenUseCaseProvider,
        preferencesProvider,
        errorParserProvider,
        analyticsProvider,
        appStateProvider,
        errorManagerProvider);
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates the fifteen get() calls left to right before the constructor is entered. If
    // any one of them throws, no ProfileViewModel is created and the results already obtained are
    // simply dropped.
    ProfileViewModel instance = new ProfileViewModel(getFullProfileUseCase.get(), getProfileUseCase.get(), getBonusesBalanceUseCase.get(), getGamesUseCase.get(), getReversePurchasesUseCase.get(), getCharityFundListUseCase.get(), viewChatUseCase.get(), getScreenSmartbannersUseCase.get(), reactToSmartbannerUseCase.get(), smartBannerNavigator.get(), rtdmHelperProvider.get(), chatEnabledProp.get(), getChatUrlUseCase.get(), registerPushTokenUseCase.get(), preferencesProvider.get());
    // Injection runs only on the finished instance: errorParser first, then router with the
    // Analytics value, then navigator with the AnalyticsTracker held in appStateProvider, and
    // errorManager last.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The returned view model has all nineteen dependencies in place; a caller that needs a second
    // one calls get() again and gets a new object.
    return instance;
  }
}
