/*
 * Produces a PaymentViewModel on demand from six stored providers. get() fetches the
 * reserved-order use case and Preferences for the constructor. It then calls ErrorHandlingInjector
 * with the error parser, Analytics, AnalyticsTracker and error manager, in that order, on the new
 * instance. Since the factory holds no instance, each get() builds a separate view model.
 */
package payment;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.payment.PaymentViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;

/**
 * Builds a new PaymentViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PaymentViewModelFactory implements ae.d_2<PaymentViewModel> {
  private final Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Keeps the providers unused until get(), so construction performs no lookups.
   */
  public PaymentViewModelFactory(Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getReservedOrderUseCaseProvider = getReservedOrderUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same parameter order as the constructor, which it calls directly.
   */
  public static PaymentViewModelFactory create(Provider<GetReservedOrderUseCase> getReservedOrderUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PaymentViewModelFactory(getReservedOrderUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PaymentViewModel get() {
    // Argument order follows the PaymentViewModel constructor: the reserved-order use case first,
    // then Preferences.
    PaymentViewModel instance = new PaymentViewModel(getReservedOrderUseCaseProvider.get(), preferencesProvider.get());
    // Injection happens after construction, so code in the view model's constructor sees none of
    // these four dependencies yet.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Each call returns a new object; a caller that wants one shared view model must keep the
    // result itself.
    return instance;
  }
}
