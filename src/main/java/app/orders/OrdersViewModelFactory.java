/*
 * Lets Dagger build OrdersViewModel instances from eight providers. The constructor and create
 * only keep the providers, and none is read until get. Each get reads every provider once: it
 * constructs the view model from the two orders use cases, the NetworkMonitor and the preferences,
 * then hands the other four values to ErrorHandlingInjector. Whether view models share any of
 * these objects therefore depends only on how the providers are scoped.
 */
package app.orders;

import app.analytics3.ErrorHandlingInjector;
import app.analytics3.NetworkMonitor;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import orders.OrdersViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase;
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase;

/**
 * Builds a new OrdersViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class OrdersViewModelFactory implements ae.d_2<OrdersViewModel> {
  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<ViewOrdersUseCase> viewOrdersUseCaseProvider;

  /**
   * Supplies the NetworkMonitor, the third constructor argument.
   */
  private final Provider<NetworkMonitor> networkStateProviderProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores each provider as given; a null one fails only later, when get calls it.
   */
  public OrdersViewModelFactory(Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<ViewOrdersUseCase> viewOrdersUseCaseProvider,
      Provider<NetworkMonitor> networkStateProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.viewOrdersUseCaseProvider = viewOrdersUseCaseProvider;
    this.networkStateProviderProvider = networkStateProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Wraps the constructor without caching, so repeated calls give distinct factories that share
   * these providers.
   */
  public static OrdersViewModelFactory create(Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<ViewOrdersUseCase> viewOrdersUseCaseProvider,
      Provider<NetworkMonitor> networkStateProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OrdersViewModelFactory(getOrdersUseCaseProvider, viewOrdersUseCaseProvider, networkStateProviderProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public OrdersViewModel get() {
    // Constructor arguments are read in declaration order, so providers with side effects on get
    // run in that order.
    OrdersViewModel instance = new OrdersViewModel(getOrdersUseCaseProvider.get(), viewOrdersUseCaseProvider.get(), networkStateProviderProvider.get(), preferencesProvider.get());
    // These four calls run only after the constructor has returned, so nothing they supply is on
    // the instance while it is being built.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // No reference is kept, so every get yields a separate view model.
    return instance;
  }
}
