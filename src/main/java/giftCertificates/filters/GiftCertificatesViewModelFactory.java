/*
 * Supplies GiftCertificatesViewModel2 objects from six providers held in final fields, with no
 * state kept between calls.
 */
package giftCertificates.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Dagger factory for GiftCertificatesViewModel2. Every get() yields a new instance;
 * providers are queried per call, so any sharing comes from their bindings. Preferences and the
 * certificates use case go to the constructor, while error handling and analytics are attached
 * afterwards.
 */
public final class GiftCertificatesViewModelFactory implements Factory<GiftCertificatesViewModel2> {
  private final Provider<Preferences> preferences;

  /**
   * Certificates use case provider; resolved once per get() and passed as the second constructor
   * argument.
   */
  private final Provider<GetGiftCertificatesUseCase> getCertificatesUseCase;

  private final Provider<ErrorParser> errorParser;

  private final Provider<Analytics> analytics;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ErrorManager> errorManager;

  public GiftCertificatesViewModelFactory(
      Provider<Preferences> preferences,
      Provider<GetGiftCertificatesUseCase> getCertificatesUseCase,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    this.preferences = preferences;
    this.getCertificatesUseCase = getCertificatesUseCase;
    this.errorParser = errorParser;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.errorManager = errorManager;
  }

  /**
   * Static shortcut for the constructor; it forwards the six providers in the same order and calls
   * none of them.
   */
  public static GiftCertificatesViewModelFactory create(
      Provider<Preferences> preferences,
      Provider<GetGiftCertificatesUseCase> getCertificatesUseCase,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> analytics,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<ErrorManager> errorManager) {
    return new GiftCertificatesViewModelFactory(
        preferences, getCertificatesUseCase, errorParser, analytics, analyticsTracker, errorManager);
  }

  @Override
  public GiftCertificatesViewModel2 get() {
    // Preferences is resolved before the certificates use case, matching the constructor's
    // parameter order; each get() makes two lookups here and four more below.
    GiftCertificatesViewModel2 instance =
        new GiftCertificatesViewModel2(preferences.get(), getCertificatesUseCase.get());
    // These setters run after construction, so the view model's constructor sees the four members
    // unset; if a provider throws, the new instance is never returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // The Analytics value is routed through injectRouter and the AnalyticsTracker value through
    // injectNavigator, the same pairing as in the other factories.
    ErrorHandlingInjector.injectRouter(instance, analytics.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
