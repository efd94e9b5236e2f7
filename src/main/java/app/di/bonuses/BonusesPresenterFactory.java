/*
 * Builds DisconnectionBonusStatsViewModel objects from ten stored providers. The constructor and
 * create() only store the providers, and no provider is read until get() runs. Each get() asks
 * every provider for a value once and passes six of those values to the view model's constructor.
 * It then hands the other four to ErrorHandlingInjector's static methods on the new instance. The
 * factory has no mutable state of its own beyond the final provider fields.
 */
package app.di.bonuses;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BonusesPresenterFactory implements d_2<DisconnectionBonusStatsViewModel> {
  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final a_2<GetBonusesLevelUseCase> bonusesLevelUseCaseProvider;

  private final a_2<GetOperationStatsUseCase> operationStatsUseCaseProvider;

  private final a_2<GetTotalBonusesUseCase> totalBonusesUseCaseProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  /**
   * Supplies the Analytics value that get() passes to ErrorHandlingInjector.injectRouter.
   */
  private final a_2<Analytics> routerProvider;

  /**
   * Supplies the AnalyticsTracker value that get() passes to
   * ErrorHandlingInjector.injectNavigator.
   */
  private final a_2<AnalyticsTracker> messagesProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * Stores each provider as given, with no null check, so a null provider shows up only as a
   * NullPointerException when get() calls it.
   */
  public BonusesPresenterFactory(
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<GetBonusesLevelUseCase> bonusesLevelUseCaseProvider,
      a_2<GetOperationStatsUseCase> operationStatsUseCaseProvider,
      a_2<GetTotalBonusesUseCase> totalBonusesUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.bonusesLevelUseCaseProvider = bonusesLevelUseCaseProvider;
    this.operationStatsUseCaseProvider = operationStatsUseCaseProvider;
    this.totalBonusesUseCaseProvider = totalBonusesUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.routerProvider = routerProvider;
    this.messagesProvider = messagesProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static equivalent of the constructor; it takes the same ten providers in the same order and
   * returns a new factory on every call.
   */
  public static BonusesPresenterFactory create(
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<GetBonusesLevelUseCase> bonusesLevelUseCaseProvider,
      a_2<GetOperationStatsUseCase> operationStatsUseCaseProvider,
      a_2<GetTotalBonusesUseCase> totalBonusesUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> routerProvider,
      a_2<AnalyticsTracker> messagesProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new BonusesPresenterFactory(
        bonusesBalanceUseCaseProvider,
        bonusesLevelUseCaseProvider,
        operationStatsUseCaseProvider,
        totalBonusesUseCaseProvider,
        rtdmHelperProvider,
        preferencesProvider,
        errorParserProvider,
        routerProvider,
        messagesProvider,
        errorManagerProvider);
  }

  @Override
  public DisconnectionBonusStatsViewModel get() {
    // Each provider is read once per get() call, from left to right, so all six constructor values
    // are fetched before any of the four injected values.
    DisconnectionBonusStatsViewModel instance = new DisconnectionBonusStatsViewModel(bonusesBalanceUseCaseProvider.get(), bonusesLevelUseCaseProvider.get(), operationStatsUseCaseProvider.get(), totalBonusesUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // The four injector calls come after construction because they need the finished instance.
    // They run in the order error parser, router, navigator, error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, routerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, messagesProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
