/*
 * Stores six providers and reads none of them until get(), so each get() asks every provider again
 * and the view model receives whatever each one hands out at that moment. create() and the public
 * constructor build the same factory from the same six providers in the same order.
 */
package app.coupons.ui;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase;

/**
 * Builds a new CouponsViewModel2 on each get(). The constructor gets the preferences and the coupons use
 * case; the error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class CouponsViewModel2_Factory implements ae.d_2<CouponsViewModel2> {
  /**
   * Only the preferences and coupons use case providers feed the constructor; the other four feed
   * the setters in get().
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetCouponsUseCase> couponsUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public CouponsViewModel2_Factory(Provider<Preferences> preferencesProvider,
      Provider<GetCouponsUseCase> couponsUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static CouponsViewModel2_Factory create(Provider<Preferences> preferencesProvider,
      Provider<GetCouponsUseCase> couponsUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Static counterpart of the constructor, taking the same providers in the same order.
    return new CouponsViewModel2_Factory(preferencesProvider, couponsUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public CouponsViewModel2 get() {
    // The setters below run only after construction, so the constructor cannot rely on the error
    // parser, analytics, tracker or error manager being set.
    CouponsViewModel2 instance = new CouponsViewModel2(preferencesProvider.get(), couponsUseCaseProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Each provider must match the parameter type of its setter: Analytics goes to injectRouter
    // here, and AnalyticsTracker goes to injectNavigator on the next line.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
