/*
 * Builds a MelvoZoViewModel from the Preferences and offers-list use case providers, then reads
 * the ErrorParser, Analytics, AnalyticsTracker and ErrorManager providers and sets their values on
 * it through ErrorHandlingInjector. The six providers are stored by the constructor or create()
 * and each is read once per get() call.
 */
package presentation.partnersbonuses;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOffersListUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Produces a new MelvoZoViewModel on each get(). Nothing here is cached.
 */
public final class OffersListFactory implements d_2<MelvoZoViewModel> {
  private final a_2<Preferences> preferencesProvider;

  private final a_2<GetOffersListUseCase> getOffersListUseCaseProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public OffersListFactory(a_2<Preferences> preferencesProvider,
      a_2<GetOffersListUseCase> getOffersListUseCaseProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getOffersListUseCaseProvider = getOffersListUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public MelvoZoViewModel get() {
    // Preferences comes first and the offers-list use case second here, matching this factory's
    // field and parameter order; both are read before any injection provider.
    MelvoZoViewModel instance = new MelvoZoViewModel(preferencesProvider.get(), getOffersListUseCaseProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter and the AnalyticsTracker on the next line to
    // injectNavigator; all four injections happen after construction.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Forwards the six providers unchanged, in constructor order; nothing is resolved until get().
   */
  public static OffersListFactory create(a_2<Preferences> preferencesProvider,
      a_2<GetOffersListUseCase> getOffersListUseCaseProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new OffersListFactory(preferencesProvider, getOffersListUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
