/*
 * Assembles a MainViewModel in two phases: get() reads seven providers and hands their values to
 * the constructor, then reads four more and sets them on the finished instance through
 * ErrorHandlingInjector's static methods before returning it. Each get() call builds a new view
 * model and calls get() once on every one of the eleven providers, so whatever each provider
 * returns, new or shared, is what the instance holds. The constructor and create() only store the
 * providers; nothing is fetched until get() runs.
 */
package app.compilations;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.widget.GetWidgetUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class WidgetViewModelFactory implements d_2<MainViewModel> {
  private final a_2<GetWidgetUseCase> widgetUseCaseProvider;

  private final a_2<GetProductUseCase> productUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final a_2<PlaceOrderUseCase> placeOrderUseCaseProvider;

  private final a_2<GetOrderStatusUseCase> orderStatusUseCaseProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  /**
   * Supplies the Analytics value that get() passes to injectRouter.
   */
  private final a_2<Analytics> sessionHelperProvider;

  /**
   * Supplies the AnalyticsTracker that get() passes to injectNavigator.
   */
  private final a_2<AnalyticsTracker> analyticsHelperProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public WidgetViewModelFactory(a_2<GetWidgetUseCase> widgetUseCaseProvider,
      a_2<GetProductUseCase> productUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<PlaceOrderUseCase> placeOrderUseCaseProvider,
      a_2<GetOrderStatusUseCase> orderStatusUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> sessionHelperProvider,
      a_2<AnalyticsTracker> analyticsHelperProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.widgetUseCaseProvider = widgetUseCaseProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.placeOrderUseCaseProvider = placeOrderUseCaseProvider;
    this.orderStatusUseCaseProvider = orderStatusUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // The seven providers are read left to right, so any side effects of their get() calls happen
    // in this order, and the arguments must line up with MainViewModel's constructor parameters.
    MainViewModel instance = new MainViewModel(widgetUseCaseProvider.get(), productUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), placeOrderUseCaseProvider.get(), orderStatusUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // These four injections run only after the constructor returns, so their values reach the
    // instance only once it exists; they go in the order parser, Analytics, tracker, error
    // manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, sessionHelperProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsHelperProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and forwards them
   * unchanged; it reads none of them.
   */
  public static WidgetViewModelFactory create(a_2<GetWidgetUseCase> widgetUseCaseProvider,
      a_2<GetProductUseCase> productUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<PlaceOrderUseCase> placeOrderUseCaseProvider,
      a_2<GetOrderStatusUseCase> orderStatusUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> sessionHelperProvider,
      a_2<AnalyticsTracker> analyticsHelperProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new WidgetViewModelFactory(widgetUseCaseProvider, productUseCaseProvider, bonusesBalanceUseCaseProvider, placeOrderUseCaseProvider, orderStatusUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, sessionHelperProvider, analyticsHelperProvider, errorManagerProvider);
  }
}
