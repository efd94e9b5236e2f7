/*
 * Produces a new ForYouViewModel each time get() is called, from fifteen dependency holders
 * captured at construction. Eleven of these, starting with the Android Context, are resolved and
 * passed positionally to the view model constructor. The other four are resolved afterward and
 * handed, together with the new instance, to ErrorHandlingInjector's static methods. Both the
 * static create method and the constructor only store the holders, so resolution happens only
 * inside get().
 */
package app.foryou.di;

import ae.d_2;

import android.content.Context;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesWithAppsUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetBlocksForYouUseCase;
import ru.cynetro.syrovel.presentation.forYou.ForYouViewModel;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.ui.helpers.SmartBannerNavigator;

public final class ForYouViewModelFactory implements d_2<ForYouViewModel> {
  /**
   * The Context is resolved again on every get() call, like every other holder; the factory does
   * not cache it.
   */
  private final a_2<Context> context;

  private final a_2<GetBlocksForYouUseCase> blocksForYouUseCase;

  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase;

  private final a_2<SearchUseCase> searchUseCase;

  private final a_2<ContinueGameUseCase> continueGameUseCase;

  private final a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase;

  private final a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase;

  /**
   * The field named eventBus holds a SmartBannerNavigator holder, and its value is passed as the
   * eighth constructor argument.
   */
  private final a_2<SmartBannerNavigator> eventBus;

  private final a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesUseCase;

  private final a_2<RtdmHelper> rtdmHelper;

  private final a_2<Preferences> preferences;

  /**
   * From this field down, the values go to ErrorHandlingInjector and not to the ForYouViewModel
   * constructor.
   */
  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> navigator;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Only assigns the fields; null holders are not rejected here and would fail later, inside
   * get().
   */
  public ForYouViewModelFactory(a_2<Context> context,
      a_2<GetBlocksForYouUseCase> blocksForYouUseCase,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      a_2<SearchUseCase> searchUseCase,
      a_2<ContinueGameUseCase> continueGameUseCase,
      a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
      a_2<SmartBannerNavigator> eventBus,
      a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesUseCase,
      a_2<RtdmHelper> rtdmHelper, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    this.context = context;
    this.blocksForYouUseCase = blocksForYouUseCase;
    this.bonusesBalanceUseCase = bonusesBalanceUseCase;
    this.searchUseCase = searchUseCase;
    this.continueGameUseCase = continueGameUseCase;
    this.screenSmartbannersUseCase = screenSmartbannersUseCase;
    this.reactToSmartbannerUseCase = reactToSmartbannerUseCase;
    this.eventBus = eventBus;
    this.brivoZoServicesUseCase = brivoZoServicesUseCase;
    this.rtdmHelper = rtdmHelper;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.navigator = navigator;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  @Override
  public ForYouViewModel get() {
    // The arguments follow the field order from context through preferences, and each call creates
    // a separate ForYouViewModel.
    ForYouViewModel forYouViewModel = new ForYouViewModel(context.get(), blocksForYouUseCase.get(), bonusesBalanceUseCase.get(), searchUseCase.get(), continueGameUseCase.get(), screenSmartbannersUseCase.get(), reactToSmartbannerUseCase.get(), eventBus.get(), brivoZoServicesUseCase.get(), rtdmHelper.get(), preferences.get());
    // These four calls must stay after construction because each one needs the instance; an
    // exception in any of them ends get() before the view model is returned.
    ErrorHandlingInjector.injectErrorParser(forYouViewModel, errorParser.get());
    // injectRouter gets the Analytics value from navigator, and injectNavigator on the next line
    // gets the AnalyticsTracker value from resourceProvider.
    ErrorHandlingInjector.injectRouter(forYouViewModel, navigator.get());
    ErrorHandlingInjector.injectNavigator(forYouViewModel, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(forYouViewModel, errorManager.get());
    return forYouViewModel;
  }

  /**
   * Static equivalent of the constructor: it passes all fifteen holders through in the same order
   * without resolving any of them.
   */
  public static ForYouViewModelFactory create(a_2<Context> context,
      a_2<GetBlocksForYouUseCase> blocksForYouUseCase,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      a_2<SearchUseCase> searchUseCase,
      a_2<ContinueGameUseCase> continueGameUseCase,
      a_2<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
      a_2<SmartBannerNavigator> eventBus,
      a_2<GetBrivoZoServicesWithAppsUseCase> brivoZoServicesUseCase,
      a_2<RtdmHelper> rtdmHelper, a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser, a_2<Analytics> navigator,
      a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
    return new ForYouViewModelFactory(context, blocksForYouUseCase, bonusesBalanceUseCase, searchUseCase, continueGameUseCase, screenSmartbannersUseCase, reactToSmartbannerUseCase, eventBus, brivoZoServicesUseCase, rtdmHelper, preferences, errorParser, navigator, resourceProvider, errorManager);
  }
}
