/*
 * Builds CouponsViewModel objects from thirteen stored a_2 objects. Each get() call asks nine of
 * them for constructor arguments and runs new. It then asks the remaining four for values that it
 * passes, with the fresh instance, to ErrorHandlingInjector, and returns the view model. create
 * only forwards to the constructor, and the factory keeps no cached instance, so callers get a
 * separate view model from each get().
 */
package app.injection.coupons;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.ui.helpers.SmartBannerNavigator;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.CouponsSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.coupons.CouponsViewModel;

public final class CouponsViewModelFactory implements d_2<CouponsViewModel> {
  /**
   * The fields from here through couponsSectionPrefProvider are the nine constructor inputs,
   * declared in the same order as the CouponsViewModel parameters they fill.
   */
  private final a_2<GetCouponsUseCase> getCouponsUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private final a_2<SearchUseCase> searchUseCaseProvider;

  private final a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider;

  private final a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider;

  private final a_2<SmartBannerNavigator> smartBannerNavigatorProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<CouponsSectionPref> couponsSectionPrefProvider;

  /**
   * These four are never passed to the constructor; get() uses them only for the
   * ErrorHandlingInjector calls made after construction.
   */
  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Each argument is stored unchanged with no null check; a null is noticed only when get() calls
   * get() on it and throws NullPointerException.
   */
  public CouponsViewModelFactory(a_2<GetCouponsUseCase> getCouponsUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<SearchUseCase> searchUseCaseProvider,
      a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider,
      a_2<SmartBannerNavigator> smartBannerNavigatorProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<CouponsSectionPref> couponsSectionPrefProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
    this.getBonusesBalanceUseCaseProvider = getBonusesBalanceUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getScreenSmartbannersUseCaseProvider = getScreenSmartbannersUseCaseProvider;
    this.reactToSmartbannerUseCaseProvider = reactToSmartbannerUseCaseProvider;
    this.smartBannerNavigatorProvider = smartBannerNavigatorProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.couponsSectionPrefProvider = couponsSectionPrefProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Equivalent to calling the constructor; every call returns a new factory, never a shared one.
   */
  public static CouponsViewModelFactory create(
      a_2<GetCouponsUseCase> getCouponsUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<SearchUseCase> searchUseCaseProvider,
      a_2<GetScreenSmartbannersUseCase> getScreenSmartbannersUseCaseProvider,
      a_2<ReactToSmartbannerUseCase> reactToSmartbannerUseCaseProvider,
      a_2<SmartBannerNavigator> smartBannerNavigatorProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<CouponsSectionPref> couponsSectionPrefProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new CouponsViewModelFactory(getCouponsUseCaseProvider, getBonusesBalanceUseCaseProvider, searchUseCaseProvider, getScreenSmartbannersUseCaseProvider, reactToSmartbannerUseCaseProvider, smartBannerNavigatorProvider, rtdmHelperProvider, preferencesProvider, couponsSectionPrefProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public CouponsViewModel get() {
    // Arguments bind by position, and Java evaluates these nine get() calls left to right; an
    // exception from any of them skips the rest and leaves nothing constructed.
    final CouponsViewModel instance = new CouponsViewModel(getCouponsUseCaseProvider.get(), getBonusesBalanceUseCaseProvider.get(), searchUseCaseProvider.get(), getScreenSmartbannersUseCaseProvider.get(), reactToSmartbannerUseCaseProvider.get(), smartBannerNavigatorProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get(), couponsSectionPrefProvider.get());
    // The view model constructor has already returned here, so it cannot use the error parser,
    // router, navigator or error manager set by these calls.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // injectRouter receives the Analytics value, and injectNavigator receives the AnalyticsTracker
    // value.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // If any injection call throws, this line is not reached and the partly set-up instance is
    // dropped.
    return instance;
  }
}
