/*
 * Creates a PaymentStatusPresenter, a type from the flight booking package, from eight providers
 * each time get() is called. The constructor and create() only store the providers. get() pulls a
 * NavigationRouter, the payment-status use case, the cached-order-data use case and Preferences
 * for the presenter's constructor. It then fills in the error parser, Analytics, AnalyticsTracker
 * and error manager through ErrorHandlingInjector. The presenter is not kept here, so each call
 * yields a new one.
 */
package paymentstatus;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.travel.navigation.NavigationRouter;
import dagger.internal.Factory;
import flight.booking.result.PaymentStatusPresenter;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase;

/**
 * Builds a new PaymentStatusPresenter on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PaymentStatusViewModelFactory implements ae.d_2<PaymentStatusPresenter> {
  private final Provider<NavigationRouter> travelRouterProvider;

  private final Provider<GetPaymentStatusUseCase> paymentStatusUseCaseProvider;

  private final Provider<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Assigns each provider to its field without calling it.
   */
  public PaymentStatusViewModelFactory(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetPaymentStatusUseCase> paymentStatusUseCaseProvider,
      Provider<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.travelRouterProvider = travelRouterProvider;
    this.paymentStatusUseCaseProvider = paymentStatusUseCaseProvider;
    this.cachedOrderDataUseCaseProvider = cachedOrderDataUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static factory whose parameters mirror the constructor's one for one.
   */
  public static PaymentStatusViewModelFactory create(Provider<NavigationRouter> travelRouterProvider,
      Provider<GetPaymentStatusUseCase> paymentStatusUseCaseProvider,
      Provider<GetCachedOrderDataUseCase> cachedOrderDataUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PaymentStatusViewModelFactory(travelRouterProvider, paymentStatusUseCaseProvider, cachedOrderDataUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PaymentStatusPresenter get() {
    // The NavigationRouter comes first and goes to the presenter's constructor; it is separate
    // from the Analytics object that injectRouter receives below.
    PaymentStatusPresenter instance = new PaymentStatusPresenter(travelRouterProvider.get(), paymentStatusUseCaseProvider.get(), cachedOrderDataUseCaseProvider.get(), preferencesProvider.get());
    // These four calls run after the presenter exists, so its constructor cannot depend on them.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    // AnalyticsTracker reaches the presenter through injectNavigator, while the NavigationRouter
    // was already given to the constructor.
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned after all four injections have run, so the presenter is fully wired when the caller
    // receives it.
    return instance;
  }
}
