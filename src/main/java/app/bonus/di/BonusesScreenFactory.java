/*
 * Builds a BonusesPresenter on demand from eleven injected providers. The constructor and the
 * static create method only store the providers, so nothing is resolved until get() runs. Each
 * get() call pulls one value from every provider and passes seven of them to the presenter's
 * constructor. It then hands the other four to ErrorHandlingInjector setters on the finished
 * instance before returning it.
 */
package app.bonus.di;

import inject.Factory;

import provider.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesPackagesAndCardsUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase;
import ru.cynetro.syrovel.domain.interactor.featureToggles.GetToggleUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BonusesScreenFactory implements Factory<BonusesPresenter>
{
  /**
   * Held for the factory's lifetime and read again on every get() call; the fields are final, so a
   * factory never switches to other providers.
   */
  private final Provider<GetBonusesCombinedUseCase> combinedUseCaseProvider;
  private final Provider<GetBonusesLevelUseCase> levelUseCaseProvider;
  private final Provider<GetBonusesBalanceUseCase> balanceUseCaseProvider;
  private final Provider<GetBonusesPackagesAndCardsUseCase> packagesAndCardsUseCaseProvider;
  private final Provider<ViewBonusesUseCase> viewBonusesUseCaseProvider;
  private final Provider<GetToggleUseCase> getToggleUseCaseProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<ErrorParser> errorParserProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only assigns the providers without calling them, so building the factory creates no
   * dependencies; there is no null check, and a null provider fails only later, when get() calls
   * it.
   */
  public BonusesScreenFactory(Provider<GetBonusesCombinedUseCase> combinedUseCaseProvider,
      Provider<GetBonusesLevelUseCase> levelUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> balanceUseCaseProvider,
      Provider<GetBonusesPackagesAndCardsUseCase> packagesAndCardsUseCaseProvider,
      Provider<ViewBonusesUseCase> viewBonusesUseCaseProvider,
      Provider<GetToggleUseCase> getToggleUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider)
  {
    this.combinedUseCaseProvider = combinedUseCaseProvider;
    this.levelUseCaseProvider = levelUseCaseProvider;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
    this.packagesAndCardsUseCaseProvider = packagesAndCardsUseCaseProvider;
    this.viewBonusesUseCaseProvider = viewBonusesUseCaseProvider;
    this.getToggleUseCaseProvider = getToggleUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor; it adds no
   * logic, so either can be used.
   */
  public static BonusesScreenFactory create(
      Provider<GetBonusesCombinedUseCase> combinedUseCaseProvider,
      Provider<GetBonusesLevelUseCase> levelUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> balanceUseCaseProvider,
      Provider<GetBonusesPackagesAndCardsUseCase> packagesAndCardsUseCaseProvider,
      Provider<ViewBonusesUseCase> viewBonusesUseCaseProvider,
      Provider<GetToggleUseCase> getToggleUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider)
  {
    return new BonusesScreenFactory(combinedUseCaseProvider, levelUseCaseProvider,
        balanceUseCaseProvider, packagesAndCardsUseCaseProvider, viewBonusesUseCaseProvider,
        getToggleUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider,
        analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public BonusesPresenter get()
  {
    // Providers are asked left to right in argument order; if one throws, the later ones are never
    // asked and no presenter is returned.
    BonusesPresenter instance =
        new BonusesPresenter(combinedUseCaseProvider.get(), levelUseCaseProvider.get(),
            balanceUseCaseProvider.get(), packagesAndCardsUseCaseProvider.get(),
            viewBonusesUseCaseProvider.get(), getToggleUseCaseProvider.get(),
            preferencesProvider.get());
    // These setters run only after the constructor has returned, so the presenter's constructor
    // cannot use the error parser, the analytics objects or the error manager. As the calls read,
    // the Analytics value goes to injectRouter and the AnalyticsTracker value to injectNavigator.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // A new instance comes back from every call, and the factory keeps no reference to it.
    return instance;
  }
}
