/*
 * Makes a PartnerSearchViewModel from six stored providers on every get(). Neither the constructor
 * nor create() resolves anything. get() asks each provider once: the partners section details use
 * case and the Preferences go to the constructor, and the remaining four values go to
 * ErrorHandlingInjector afterwards. Sharing of these dependencies between view models depends on
 * the providers alone.
 */
package ui.partners;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnersSectionDetailsUseCase;

/**
 * Builds a new PartnerSearchViewModel on each get(). The constructor gets its use cases and the preferences; the error parser, Analytics, AnalyticsTracker and
 * error manager are set on it afterwards.
 */
public final class PartnerSearchViewModel_Factory implements ae.d_2<PartnerSearchViewModel> {
  /**
   * Final fields, each set once and read only inside get().
   */
  private final Provider<GetPartnersSectionDetailsUseCase> getPartnersListUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Each parameter has its own type, so misordered arguments fail to compile. A null provider is
   * stored and fails only when get() uses it.
   */
  public PartnerSearchViewModel_Factory(Provider<GetPartnersSectionDetailsUseCase> getPartnersListUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getPartnersListUseCaseProvider = getPartnersListUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Does what the constructor does and keeps nothing between calls.
   */
  public static PartnerSearchViewModel_Factory create(Provider<GetPartnersSectionDetailsUseCase> getPartnersListUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PartnerSearchViewModel_Factory(getPartnersListUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PartnerSearchViewModel get() {
    // The use case provider is resolved before the Preferences. If either throws, no view model is
    // created.
    PartnerSearchViewModel instance = new PartnerSearchViewModel(getPartnersListUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter, and the AnalyticsTracker value goes to
    // injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after all four injections have run.
    return instance;
  }
}
