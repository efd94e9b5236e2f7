/*
 * Produces a new ReservedOrderViewModel from seven stored providers each time get() is called. The
 * constructor and create only keep the providers, so nothing is resolved before get(). get() then
 * resolves each provider once. It builds the view model from the prepared-order use case, the
 * payment-link use case and preferences, and passes the remaining four values through
 * ErrorHandlingInjector.
 */
package app.impressions.checkout;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.FetchEventPaymentLinkUseCase;
import ru.cynetro.syrovel.domain.interactor.impressions.GetPreparedReservedOrderUseCase;

/**
 * Builds a new ReservedOrderViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PreparedReservedOrderViewModelFactory implements ae.d_2<ReservedOrderViewModel> {
  private final Provider<GetPreparedReservedOrderUseCase> getPreparedReservedOrderUseCaseProvider;

  private final Provider<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This provider and the next three are used only by the injector calls in get().
   */
  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public PreparedReservedOrderViewModelFactory(Provider<GetPreparedReservedOrderUseCase> getPreparedReservedOrderUseCaseProvider,
      Provider<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getPreparedReservedOrderUseCaseProvider = getPreparedReservedOrderUseCaseProvider;
    this.fetchEventPaymentLinkUseCaseProvider = fetchEventPaymentLinkUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static PreparedReservedOrderViewModelFactory create(Provider<GetPreparedReservedOrderUseCase> getPreparedReservedOrderUseCaseProvider,
      Provider<FetchEventPaymentLinkUseCase> fetchEventPaymentLinkUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PreparedReservedOrderViewModelFactory(getPreparedReservedOrderUseCaseProvider, fetchEventPaymentLinkUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public ReservedOrderViewModel get() {
    // Everything injected below is still unset while ReservedOrderViewModel's constructor runs.
    ReservedOrderViewModel instance = new ReservedOrderViewModel(getPreparedReservedOrderUseCaseProvider.get(), fetchEventPaymentLinkUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes through injectRouter and the AnalyticsTracker value through
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Each call returns a separate instance.
    return instance;
  }
}
