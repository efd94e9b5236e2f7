/*
 * Builds a LanbeZaFiltersViewModel from Preferences and a GetLanbeZaBlocksUseCase, then passes the
 * instance to ErrorHandlingInjector along with an ErrorParser, Analytics, AnalyticsTracker and
 * ErrorManager. The six providers are fixed at construction, and create forwards them unchanged.
 * All the logic sits in get(): construct the object, run the four injector calls on it, and return
 * it.
 */
package lanbeza.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

/**
 * Returns a new LanbeZaFiltersViewModel from every get(). Nothing is cached.
 */
public final class LanbeZaBlocksPresenterFactory implements ae.d_2<LanbeZaFiltersViewModel> {
  private final Provider<Preferences> preferencesProvider;

  /**
   * Supplies the blocks use case, which get() passes as the second constructor argument.
   */
  private final Provider<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Supplies Analytics for ErrorHandlingInjector.injectRouter; the AnalyticsTracker below goes to
   * injectNavigator.
   */
  private final Provider<Analytics> coreComponentProvider;

  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Unlike the other factories, preferences comes first here. This mirrors the
   * LanbeZaFiltersViewModel constructor order used in get().
   */
  public LanbeZaBlocksPresenterFactory(Provider<Preferences> preferencesProvider,
      Provider<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> coreComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getLanbeZaBlocksUseCaseProvider = getLanbeZaBlocksUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Takes preferences first, matching the constructor, so callers must follow that order; because
   * the Provider types differ, a swap fails to compile.
   */
  public static LanbeZaBlocksPresenterFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetLanbeZaBlocksUseCase> getLanbeZaBlocksUseCaseProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> coreComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new LanbeZaBlocksPresenterFactory(preferencesProvider, getLanbeZaBlocksUseCaseProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public LanbeZaFiltersViewModel get() {
    // Each provider's get() runs once here, and construction must come before the injector calls,
    // which all take this instance.
    LanbeZaFiltersViewModel instance = new LanbeZaFiltersViewModel(preferencesProvider.get(), getLanbeZaBlocksUseCaseProvider.get());
    // The four calls run in a fixed sequence on one object before it is returned to the caller.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
