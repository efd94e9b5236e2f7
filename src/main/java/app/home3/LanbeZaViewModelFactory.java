package app.home3;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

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
 * Creates a new LanbeZaViewModel on every get() call: six providers feed the constructor, the
 * last four are injected afterwards.
 */
public final class LanbeZaViewModelFactory implements d_2<LanbeZaViewModel> {
  private final a_2<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private final a_2<SearchUseCase> searchUseCaseProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<LanbeZaSectionPref> lanbeZaSectionPrefProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public LanbeZaViewModelFactory(a_2<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<SearchUseCase> searchUseCaseProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<Preferences> preferencesProvider, a_2<LanbeZaSectionPref> lanbeZaSectionPrefProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    this.getLanbeZaBlocksUseCaseProvider = getLanbeZaBlocksUseCaseProvider;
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

  public static LanbeZaViewModelFactory create(
      a_2<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<SearchUseCase> searchUseCaseProvider, a_2<RtdmHelper> rtdmHelperProvider,
      a_2<Preferences> preferencesProvider, a_2<LanbeZaSectionPref> lanbeZaSectionPrefProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<ErrorManager> errorManagerProvider) {
    return new LanbeZaViewModelFactory(getLanbeZaBlocksUseCaseProvider, getBonusesBalanceUseCaseProvider, searchUseCaseProvider, rtdmHelperProvider, preferencesProvider, lanbeZaSectionPrefProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public LanbeZaViewModel get() {
    final LanbeZaViewModel instance = new LanbeZaViewModel(getLanbeZaBlocksUseCaseProvider.get(), getBonusesBalanceUseCaseProvider.get(), searchUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get(), lanbeZaSectionPrefProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
