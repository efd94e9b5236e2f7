/*
 * Lets Dagger build OrderPreviewViewModel instances from six providers. Nothing is read until get,
 * which reads each provider once. The order use case and the preferences go to the constructor,
 * and the other four values go to ErrorHandlingInjector, in that order.
 */
package app.orders.preview;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.orders.OrderPreviewViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;

/**
 * Builds a new OrderPreviewViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class OrderPreviewFactory implements ae.d_2<OrderPreviewViewModel> {
  /**
   * The use case that is the constructor's first argument; preferences is the second.
   */
  private final Provider<GetOrderUseCase> orderUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public OrderPreviewFactory(Provider<GetOrderUseCase> orderUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Wraps the constructor without caching, so repeated calls give distinct factories sharing these
   * providers.
   */
  public static OrderPreviewFactory create(Provider<GetOrderUseCase> orderUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OrderPreviewFactory(orderUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public OrderPreviewViewModel get() {
    // Constructed before any injection, so the later four values are absent while the constructor
    // runs.
    OrderPreviewViewModel instance = new OrderPreviewViewModel(orderUseCaseProvider.get(), preferencesProvider.get());
    // Every injector call reads its provider again; unscoped providers give each view model its
    // own error parser, analytics and error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // No reference is kept here; each get returns a separate view model.
    return instance;
  }
}
