/*
 * Builds a new HomeViewModel on every get() call from twenty-one providers stored in final fields.
 * Seventeen of them feed the constructor: Preferences, an Android Context, the login property,
 * RtdmHelper, and the use cases for profile, balance, stories, recommendations, notifications,
 * chat, updates, onboarding, level widget, main widgets and white label. The last four are
 * resolved afterwards and written in through static ErrorHandlingInjector calls. The constructor
 * and create() only store providers, so all lookups happen inside get().
 */
package home;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase;
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class MainWidgetsViewModelFactory implements ae.d_2<HomeViewModel> {
  private final Provider<Preferences> preferences;

  /**
   * Context provider; get() resolves it on each call and passes it as the second constructor
   * argument, so the view model holds whatever Context that binding returns.
   */
  private final Provider<Context> context;

  private final Provider<GetToggledProfileUseCase> profileUseCase;

  private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase;

  /**
   * Provider of GetToggledStoriesUseCase, passed as the fifth constructor argument.
   */
  private final Provider<GetToggledStoriesUseCase> infoStoriesUseCase;

  private final Provider<GetToggledRecommendationOffersUseCase> recommendationsUseCase;

  private final Provider<GetNotificationCounterUseCase> notificationCounterUseCase;

  private final Provider<GetChatUrlUseCase> getChatUrlUseCase;

  private final Provider<ViewChatUseCase> viewChatUseCase;

  /**
   * Provider of the login observable property; resolved per get() like the use cases and passed as
   * the tenth constructor argument.
   */
  private final Provider<IsUserLoginObservableProp> userLoginProp;

  private final Provider<RtdmHelper> rtdmHelper;

  private final Provider<GetUpdateStateUseCase> updateStateUseCase;

  /**
   * Provider of Sps3CheckConfigAndGetOnboardingUseCase, resolved per get() and passed thirteenth
   * to the constructor.
   */
  private final Provider<Sps3CheckConfigAndGetOnboardingUseCase>
      checkConfigAndGetOnboardingUseCase;

  private final Provider<GetLevelWidgetStateToggledUseCase> getLevelWidgetStateToggledUseCase;

  private final Provider<AccumulateSpendItemsMainWidgetUseCase> accumulateSpendItemsUseCase;

  /**
   * Exchange-transfer main-widget use case provider; its value is the sixteenth constructor
   * argument.
   */
  private final Provider<ExchangeTransferItemsMainWidgetUseCase> exchangeTransferItemsUseCase;

  private final Provider<GetWhiteLabelConfigUseCase> whiteLabelConfigUseCase;

  /**
   * The four providers from here on are not constructor arguments; get() resolves them after
   * HomeViewModel exists and hands them to ErrorHandlingInjector.
   */
  private final Provider<ErrorParser> errorParser;

  private final Provider<Analytics> analytics;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ErrorManager> errorManager;

  /**
   * Parameters arrive in the same order as the fields and as the constructor arguments in get();
   * keeping the three orders aligned makes positional edits easy to check.
   */
  public MainWidgetsViewModelFactory(
      Provider<Preferences> preferences,
      Provider<Context> context,
      Provider<GetToggledProfileUseCase> profileUseCase,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      Provider<GetToggledStoriesUseCase> infoStoriesUseCase,
      Provider<GetToggledRecommendationOffersUseCase> recommendationsUseCase,
      Provider<GetNotificationCounterUseCase> notificationCounterUseCase,
      Provider<GetChatUrlUseCase> getChatUrlUseCase,
      Provider<ViewChatUseCase> viewChatUseCase,
      Provider<IsUserLoginObservableProp> userLoginProp,
      Provider<RtdmHelper> rtdmHelper,
      Provider<GetUpdateStateUseCase> updateStateUseCase,
      Provider<Sps3CheckConfigAndGetOnboardingUseCase> checkConfigAndGetOnboardingUseCase,
      Provider<GetLevelWidgetStateToggledUseCase> getLevelWidgetStateToggledUseCase,
      Provider<AccumulateSpendItemsMainWidgetUseCase> accumulateSpendItemsUseCase,
      Provider<ExchangeTransferItemsMainWidgetUseCase> exchangeTransferItemsUseCase,
      Provider<GetWhiteLabelConfigUseCase> whiteLabelConfigUseCase,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.context = context;
    this.profileUseCase = profileUseCase;
    this.bonusesBalanceUseCase = bonusesBalanceUseCase;
    this.infoStoriesUseCase = infoStoriesUseCase;
    this.recommendationsUseCase = recommendationsUseCase;
    this.notificationCounterUseCase = notificationCounterUseCase;
    this.getChatUrlUseCase = getChatUrlUseCase;
    this.viewChatUseCase = viewChatUseCase;
    this.userLoginProp = userLoginProp;
    this.rtdmHelper = rtdmHelper;
    this.updateStateUseCase = updateStateUseCase;
    this.checkConfigAndGetOnboardingUseCase = checkConfigAndGetOnboardingUseCase;
    this.getLevelWidgetStateToggledUseCase = getLevelWidgetStateToggledUseCase;
    this.accumulateSpendItemsUseCase = accumulateSpendItemsUseCase;
    this.exchangeTransferItemsUseCase = exchangeTransferItemsUseCase;
    this.whiteLabelConfigUseCase = whiteLabelConfigUseCase;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  /**
   * Static equivalent of the constructor, forwarding all twenty-one providers positionally without
   * resolving any.
   */
  public static MainWidgetsViewModelFactory create(
      Provider<Preferences> preferences,
      Provider<Context> context,
      Provider<GetToggledProfileUseCase> profileUseCase,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      Provider<GetToggledStoriesUseCase> infoStoriesUseCase,
      Provider<GetToggledRecommendationOffersUseCase> recommendationsUseCase,
      Provider<GetNotificationCounterUseCase> notificationCounterUseCase,
      Provider<GetChatUrlUseCase> getChatUrlUseCase,
      Provider<ViewChatUseCase> viewChatUseCase,
      Provider<IsUserLoginObservableProp> userLoginProp,
      Provider<RtdmHelper> rtdmHelper,
      Provider<GetUpdateStateUseCase> updateStateUseCase,
      Provider<Sps3CheckConfigAndGetOnboardingUseCase> checkConfigAndGetOnboardingUseCase,
      Provider<GetLevelWidgetStateToggledUseCase> getLevelWidgetStateToggledUseCase,
      Provider<AccumulateSpendItemsMainWidgetUseCase> accumulateSpendItemsUseCase,
      Provider<ExchangeTransferItemsMainWidgetUseCase> exchangeTransferItemsUseCase,
      Provider<GetWhiteLabelConfigUseCase> whiteLabelConfigUseCase,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new MainWidgetsViewModelFactory(
        preferences,
        context,
        profileUseCase,
        bonusesBalanceUseCase,
        infoStoriesUseCase,
        recommendationsUseCase,
        notificationCounterUseCase,
        getChatUrlUseCase,
        viewChatUseCase,
        userLoginProp,
        rtdmHelper,
        updateStateUseCase,
        checkConfigAndGetOnboardingUseCase,
        getLevelWidgetStateToggledUseCase,
        accumulateSpendItemsUseCase,
        exchangeTransferItemsUseCase,
        whiteLabelConfigUseCase,
        errorParser,
        analytics,
        analyticsTracker,
        errorManager);
  }

  @Override
  public HomeViewModel get() {
    // All seventeen constructor dependencies are resolved in argument order, first to last. For
    // example, two get() calls query each of the twenty-one providers twice and return two
    // distinct HomeViewModel objects, which share a dependency only if its binding does.
    HomeViewModel instance =
        new HomeViewModel(
            preferences.get(),
            context.get(),
            profileUseCase.get(),
            bonusesBalanceUseCase.get(),
            infoStoriesUseCase.get(),
            recommendationsUseCase.get(),
            notificationCounterUseCase.get(),
            getChatUrlUseCase.get(),
            viewChatUseCase.get(),
            userLoginProp.get(),
            rtdmHelper.get(),
            updateStateUseCase.get(),
            checkConfigAndGetOnboardingUseCase.get(),
            getLevelWidgetStateToggledUseCase.get(),
            accumulateSpendItemsUseCase.get(),
            exchangeTransferItemsUseCase.get(),
            whiteLabelConfigUseCase.get());
    // Injection follows construction, so nothing in HomeViewModel's constructor can use these four
    // members; if any of these provider calls throws, the already built instance is discarded.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // Analytics is passed through injectRouter and AnalyticsTracker through injectNavigator, the
    // same pairing the other view-model factories use.
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    // Returns the fully wired instance; the factory keeps no reference to it.
    return instance;
  }
}
