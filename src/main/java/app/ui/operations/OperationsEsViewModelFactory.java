/*
 * Creates a fresh OperationsESViewModel on every get() call from twelve providers kept in final
 * fields. Eight of them are resolved and passed to the constructor in this order: the operations
 * use case, the continue-game use case, the two smart-banner use cases, the smart-banner
 * navigator, RtdmHelper, NetworkMonitor and Preferences. The remaining four are resolved after
 * construction and written in through ErrorHandlingInjector. No provider is called when the
 * factory itself is built.
 */
package app.ui.operations;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.OperationsESViewModel;

import app.analytics3.ErrorHandlingInjector;
import app.analytics3.NetworkMonitor;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import app.ui.helpers.SmartBannerNavigator;

public final class OperationsEsViewModelFactory implements ae.d_2<OperationsESViewModel> {
  private final Provider<GetOperationsESUseCase> operationsUseCase;

  private final Provider<ContinueGameUseCase> continueGameUseCase;

  private final Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase;

  private final Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase;

  /**
   * SmartBannerNavigator provider, resolved per get() and passed as a constructor argument right
   * after the two smart-banner use cases.
   */
  private final Provider<SmartBannerNavigator> smartBannerNavigator;

  private final Provider<RtdmHelper> rtdmHelper;

  /**
   * NetworkMonitor provider, resolved on each get() and passed as the seventh constructor
   * argument.
   */
  private final Provider<NetworkMonitor> networkMonitor;

  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  private final Provider<Analytics> analytics;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ErrorManager> errorManager;

  public OperationsEsViewModelFactory(
      Provider<GetOperationsESUseCase> operationsUseCase,
      Provider<ContinueGameUseCase> continueGameUseCase,
      Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
      Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
      Provider<SmartBannerNavigator> smartBannerNavigator,
      Provider<RtdmHelper> rtdmHelper,
      Provider<NetworkMonitor> networkMonitor,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.operationsUseCase = operationsUseCase;
    this.continueGameUseCase = continueGameUseCase;
    this.screenSmartbannersUseCase = screenSmartbannersUseCase;
    this.reactToSmartbannerUseCase = reactToSmartbannerUseCase;
    this.smartBannerNavigator = smartBannerNavigator;
    this.rtdmHelper = rtdmHelper;
    this.networkMonitor = networkMonitor;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  /**
   * Forwards its twelve providers positionally to the constructor and resolves none of them.
   */
  public static OperationsEsViewModelFactory create(
      Provider<GetOperationsESUseCase> operationsUseCase,
      Provider<ContinueGameUseCase> continueGameUseCase,
      Provider<GetScreenSmartbannersUseCase> screenSmartbannersUseCase,
      Provider<ReactToSmartbannerUseCase> reactToSmartbannerUseCase,
      Provider<SmartBannerNavigator> smartBannerNavigator,
      Provider<RtdmHelper> rtdmHelper,
      Provider<NetworkMonitor> networkMonitor,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new OperationsEsViewModelFactory(
        operationsUseCase,
        continueGameUseCase,
        screenSmartbannersUseCase,
        reactToSmartbannerUseCase,
        smartBannerNavigator,
        rtdmHelper,
        networkMonitor,
        preferences,
        errorParser,
        analytics,
        analyticsTracker,
        errorManager);
  }

  @Override
  public OperationsESViewModel get() {
    // Resolving eight providers here means each call can yield a view model with its own
    // dependencies unless their bindings share instances; for example, two calls invoke
    // operationsUseCase.get() twice.
    OperationsESViewModel instance =
        new OperationsESViewModel(
            operationsUseCase.get(),
            continueGameUseCase.get(),
            screenSmartbannersUseCase.get(),
            reactToSmartbannerUseCase.get(),
            smartBannerNavigator.get(),
            rtdmHelper.get(),
            networkMonitor.get(),
            preferences.get());
    // The four error-handling and analytics members are set only after the constructor returns, so
    // code inside OperationsESViewModel's constructor cannot rely on them; a throwing provider
    // here discards the constructed instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // Analytics goes to injectRouter and AnalyticsTracker goes to injectNavigator; keep this
    // pairing when editing, because the injector's method names do not match the value types.
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
