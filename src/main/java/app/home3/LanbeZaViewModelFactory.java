/*
 * Holds ten providers and turns them into a fresh LanbeZaViewModel whenever get() is called. The
 * constructor and the static create only store the providers, so no dependency is resolved until
 * get() runs. Each call then asks every provider once, in field order, and whether the values are
 * shared between calls depends on the providers.
 */
package app.home3;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.presentation.lanbeZa.main.LanbeZaViewModel;

/**
 * Builds a new LanbeZaViewModel on each get(). The constructor gets the first six providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class LanbeZaViewModelFactory implements ae.d_2<LanbeZaViewModel> {
  /**
   * Each field keeps the provider, not a value, so get() can pull new values on every call.
   */
  private final Provider<GetLanbeZaBlocksUseCase> lanbeZaBlocksUseCaseProvider;

  private final Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LanbeZaSectionPref> lanbeZaSectionPrefProvider;

  /**
   * This provider and the next three serve the ErrorHandlingInjector calls in get(), not the
   * constructor.
   */
  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public LanbeZaViewModelFactory(Provider<GetLanbeZaBlocksUseCase> lanbeZaBlocksUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LanbeZaSectionPref> lanbeZaSectionPrefProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.lanbeZaBlocksUseCaseProvider = lanbeZaBlocksUseCaseProvider;
    this.getBonusesBalanceUseCaseProvider = getBonusesBalanceUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.lanbeZaSectionPrefProvider = lanbeZaSectionPrefProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Does the same as the constructor, with the arguments in the same order.
   */
  public static LanbeZaViewModelFactory create(Provider<GetLanbeZaBlocksUseCase> lanbeZaBlocksUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LanbeZaSectionPref> lanbeZaSectionPrefProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new LanbeZaViewModelFactory(lanbeZaBlocksUseCaseProvider, getBonusesBalanceUseCaseProvider, searchUseCaseProvider, rtdmHelperProvider, preferencesProvider, lanbeZaSectionPrefProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public LanbeZaViewModel get() {
    // The view model's constructor gets its six values in this order. None of the values set below
    // are available to it while it runs.
    LanbeZaViewModel instance = new LanbeZaViewModel(lanbeZaBlocksUseCaseProvider.get(), getBonusesBalanceUseCaseProvider.get(), searchUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get(), lanbeZaSectionPrefProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // As written, injectRouter is given the Analytics value and injectNavigator the
    // AnalyticsTracker value.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The caller gets an instance with all four setters applied, and a second get() builds another
    // one.
    return instance;
  }
}
