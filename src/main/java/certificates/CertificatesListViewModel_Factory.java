/*
 * Turns six providers into GiftCertificatesViewModel2 instances: the factory only stores the
 * providers, and each get() pulls one value from every provider and wires them into a fresh view
 * model. Whether two view models share a Preferences or use case depends on each provider, since
 * get() asks all six anew every time.
 */
package certificates;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import giftCertificates.filters.GiftCertificatesViewModel2;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;

/**
 * Builds a new GiftCertificatesViewModel2 on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class CertificatesListViewModel_Factory implements ae.d_2<GiftCertificatesViewModel2> {
  /**
   * Providers are held unresolved; nothing is fetched until get() runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetGiftCertificatesUseCase> getCertificatesUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Keeps the providers as given without calling them.
   */
  public CertificatesListViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<GetGiftCertificatesUseCase> getCertificatesUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getCertificatesUseCaseProvider = getCertificatesUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static CertificatesListViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<GetGiftCertificatesUseCase> getCertificatesUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new CertificatesListViewModel_Factory(preferencesProvider, getCertificatesUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public GiftCertificatesViewModel2 get() {
    // The constructor runs before any injection, so it cannot yet use the error parser, router,
    // navigator or error manager.
    GiftCertificatesViewModel2 instance = new GiftCertificatesViewModel2(preferencesProvider.get(), getCertificatesUseCaseProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is passed to injectRouter and the AnalyticsTracker to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // A provider that throws leaves the half-built instance unreturned, and the exception goes to
    // the caller.
    return instance;
  }
}
