/*
 * Builds a BonusPacksViewModel on each get() call from six injected providers. The use case and
 * preferences go into the constructor, and ErrorHandlingInjector then receives the error parser,
 * Analytics, AnalyticsTracker and error manager, one after another, on the new instance. The
 * static create mirrors the constructor. The factory keeps no state beyond the providers, so every
 * get() yields a separate object.
 */
package app.bonuses;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BonusesPacksPresenterFactory implements ae.d_2<BonusPacksViewModel> {
  private final Provider<GetBonusesPacksDetailsUseCase> getBonusesPacksDetailsUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Supplies the Analytics value that get() passes to ErrorHandlingInjector.injectRouter.
   */
  private final Provider<Analytics> coreComponentProvider;

  /**
   * Supplies the AnalyticsTracker that get() passes to injectNavigator.
   */
  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public BonusesPacksPresenterFactory(
      Provider<GetBonusesPacksDetailsUseCase> getBonusesPacksDetailsUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getBonusesPacksDetailsUseCaseProvider = getBonusesPacksDetailsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static BonusesPacksPresenterFactory create(
      Provider<GetBonusesPacksDetailsUseCase> getBonusesPacksDetailsUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new BonusesPacksPresenterFactory(getBonusesPacksDetailsUseCaseProvider, preferencesProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public BonusPacksViewModel get() {
    // Each provider is asked once per get(), and the constructor runs first so that the injector
    // calls below always receive a built instance.
    BonusPacksViewModel instance = new BonusPacksViewModel(getBonusesPacksDetailsUseCaseProvider.get(), preferencesProvider.get());
    // All four injector calls target the same instance before it is returned, so the caller gets
    // it only after every call has run.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
