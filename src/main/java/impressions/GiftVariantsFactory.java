/*
 * Produces a GiftVariantsViewModel on every get(): the gift-variants use case and Preferences
 * providers supply the constructor arguments, and the ErrorParser, Analytics, AnalyticsTracker and
 * ErrorManager providers are then read and set on the instance through ErrorHandlingInjector. The
 * six providers are fixed at construction or through create(), and each is read exactly once per
 * get() call.
 */
package impressions;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.GetGiftVariantsUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class GiftVariantsFactory implements d_2<GiftVariantsViewModel> {
  private final a_2<GetGiftVariantsUseCase> getGiftVariantsUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public GiftVariantsFactory(
      a_2<GetGiftVariantsUseCase> getGiftVariantsUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.getGiftVariantsUseCaseProvider = getGiftVariantsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public GiftVariantsViewModel get() {
    // Use case first, Preferences second, matching the constructor; the four remaining
    // dependencies are applied only after this instance exists.
    GiftVariantsViewModel instance = new GiftVariantsViewModel(getGiftVariantsUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is handed to injectRouter and, on the next line, the AnalyticsTracker to
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards the six providers unchanged, in constructor order.
   */
  public static GiftVariantsFactory create(
      a_2<GetGiftVariantsUseCase> getGiftVariantsUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new GiftVariantsFactory(getGiftVariantsUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
