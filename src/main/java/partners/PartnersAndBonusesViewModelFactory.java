/*
 * Assembles a PartnersAndBonusesViewModel from seven providers held in final fields. create() and
 * the constructor only keep the providers. get() calls each provider once and passes the balance
 * use case, the partner offer section use case and Preferences to the constructor. It then hands
 * the built instance to ErrorHandlingInjector four times, for the error parser, Analytics,
 * AnalyticsTracker and error manager. The factory keeps no instance of its own, so every get()
 * returns a fresh view model.
 */
package partners;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerOfferAndMelvoZoSection;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

/**
 * Builds a new PartnersAndBonusesViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PartnersAndBonusesViewModelFactory implements ae.d_2<PartnersAndBonusesViewModel> {
  private final Provider<GetBonusesBalanceUseCase> getBalanceUseCaseProvider;

  private final Provider<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSectionProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers without calling them; all lookups happen in get().
   */
  public PartnersAndBonusesViewModelFactory(Provider<GetBonusesBalanceUseCase> getBalanceUseCaseProvider,
      Provider<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSectionProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getBalanceUseCaseProvider = getBalanceUseCaseProvider;
    this.getPartnerOfferAndMelvoZoSectionProvider = getPartnerOfferAndMelvoZoSectionProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards its seven providers to the constructor in the same order.
   */
  public static PartnersAndBonusesViewModelFactory create(Provider<GetBonusesBalanceUseCase> getBalanceUseCaseProvider,
      Provider<GetPartnerOfferAndMelvoZoSection> getPartnerOfferAndMelvoZoSectionProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PartnersAndBonusesViewModelFactory(getBalanceUseCaseProvider, getPartnerOfferAndMelvoZoSectionProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PartnersAndBonusesViewModel get() {
    // Each provider's get() runs here on every call, so a provider that is not scoped gives this
    // view model its own use case and Preferences objects.
    PartnersAndBonusesViewModel instance = new PartnersAndBonusesViewModel(getBalanceUseCaseProvider.get(), getPartnerOfferAndMelvoZoSectionProvider.get(), preferencesProvider.get());
    // Injection follows construction, so these four dependencies are not yet set while the view
    // model's constructor runs.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after all four injections, so callers receive a fully wired view model.
    return instance;
  }
}
