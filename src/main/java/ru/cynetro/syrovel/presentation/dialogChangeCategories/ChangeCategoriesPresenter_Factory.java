/*
 * Assembles a ChangeCategoriesViewModel from eight stored sources. get() passes the current-level,
 * bonuses-balance and change-categories use cases and Preferences to the constructor. It then
 * fills four more dependencies through ErrorHandlingInjector's static setters and returns the
 * object. Nothing is cached, so each get() yields a new view model.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class ChangeCategoriesPresenter_Factory implements d_2<ChangeCategoriesViewModel> {
  /**
   * All eight sources stay unread until get(), so building the factory creates no dependencies.
   */
  private final a_2<GetCurrentLevelUseCase> currentLevelUseCaseProvider;

  private final a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final a_2<ChangeCategoriesUseCase> changeCategoriesUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public ChangeCategoriesPresenter_Factory(
      a_2<GetCurrentLevelUseCase> currentLevelUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<ChangeCategoriesUseCase> changeCategoriesUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.currentLevelUseCaseProvider = currentLevelUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.changeCategoriesUseCaseProvider = changeCategoriesUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ChangeCategoriesViewModel get() {
    // Only four dependencies go through the constructor. The rest are set below on the constructed
    // object, so the constructor body cannot rely on them.
    ChangeCategoriesViewModel instance = new ChangeCategoriesViewModel(currentLevelUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), changeCategoriesUseCaseProvider.get(), preferencesProvider.get());
    // The four inject calls run in order on the same instance, and it is returned only after all
    // of them have completed.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static ChangeCategoriesPresenter_Factory create(
      a_2<GetCurrentLevelUseCase> currentLevelUseCaseProvider,
      a_2<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      a_2<ChangeCategoriesUseCase> changeCategoriesUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Static entry point that does the same as calling the constructor with these eight sources.
    return new ChangeCategoriesPresenter_Factory(currentLevelUseCaseProvider, bonusesBalanceUseCaseProvider, changeCategoriesUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, resourceProvider, errorManagerProvider);
  }
}
