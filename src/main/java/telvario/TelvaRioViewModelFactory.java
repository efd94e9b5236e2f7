/*
 * Builds a TelvaRioViewModel from eight providers, resolving every provider once per get() and
 * none before. The balance use case, the total bonuses use case, the RtdmHelper and the
 * Preferences are passed to the constructor. The error parser, analytics and error manager values
 * are attached afterwards through ErrorHandlingInjector. Because the factory holds only providers,
 * whether two view models share a helper or use case depends on those providers.
 */
package telvario;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;

/**
 * Builds a new TelvaRioViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class TelvaRioViewModelFactory implements ae.d_2<TelvaRioViewModel> {
  /**
   * Final fields, each assigned once by the constructor and read only in get().
   */
  private final Provider<GetBalanceESUseCase> getBalanceUseCaseProvider;

  private final Provider<GetTotalBonusesESUseCase> getTotalBonusesUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The parameter types are all distinct, so an argument mix-up does not compile. A null provider
   * passes here and fails when get() calls it.
   */
  public TelvaRioViewModelFactory(Provider<GetBalanceESUseCase> getBalanceUseCaseProvider,
      Provider<GetTotalBonusesESUseCase> getTotalBonusesUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getBalanceUseCaseProvider = getBalanceUseCaseProvider;
    this.getTotalBonusesUseCaseProvider = getTotalBonusesUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor with no caching. Every call creates another factory.
   */
  public static TelvaRioViewModelFactory create(Provider<GetBalanceESUseCase> getBalanceUseCaseProvider,
      Provider<GetTotalBonusesESUseCase> getTotalBonusesUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TelvaRioViewModelFactory(getBalanceUseCaseProvider, getTotalBonusesUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public TelvaRioViewModel get() {
    // Providers are asked left to right, starting with the balance use case. A throw from any of
    // them means no view model is built.
    TelvaRioViewModel instance = new TelvaRioViewModel(getBalanceUseCaseProvider.get(), getTotalBonusesUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // The following four calls run after construction, so the constructor cannot use these values.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // injectRouter receives the Analytics value, and injectNavigator receives the AnalyticsTracker
    // value.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned only after the error manager is set. An exception at any earlier step reaches the
    // caller instead.
    return instance;
  }
}
