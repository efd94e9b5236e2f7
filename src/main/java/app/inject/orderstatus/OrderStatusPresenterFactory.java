/*
 * Builds an InvoiceViewModel on each get(), using the GetOrderStatusUseCase and Preferences as
 * constructor arguments. The new object is then passed to ErrorHandlingInjector four times, with
 * an ErrorParser, Analytics, AnalyticsTracker and ErrorManager in turn, before it is returned. The
 * six providers are fixed when the factory is created and no ViewModel is kept, so each call gives
 * a different object.
 */
package app.inject.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OrderStatusPresenterFactory implements ae.d_2<InvoiceViewModel> {
  /**
   * Supplies the order-status use case, the first InvoiceViewModel constructor argument.
   */
  private final Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Holds the Analytics provider that get() sends to injectRouter; the AnalyticsTracker one below
   * goes to injectNavigator.
   */
  private final Provider<Analytics> coreComponentProvider;

  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public OrderStatusPresenterFactory(
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getOrderStatusUseCaseProvider = getOrderStatusUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards its six arguments, in order, to the constructor and adds nothing.
   */
  public static OrderStatusPresenterFactory create(
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OrderStatusPresenterFactory(getOrderStatusUseCaseProvider, preferencesProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public InvoiceViewModel get() {
    // Both providers are called once per get(), and the instance must exist before the injector
    // calls that follow.
    InvoiceViewModel instance = new InvoiceViewModel(getOrderStatusUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The instance is returned only after all four calls.
    return instance;
  }
}
