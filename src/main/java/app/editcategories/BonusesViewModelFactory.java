/*
 * Builds a fresh BonusesPresenter on each get() call from eight providers held in final fields.
 * The balance, categories and pay use cases plus Preferences are resolved and passed to the
 * constructor. The error parser, Analytics, AnalyticsTracker and ErrorManager are resolved
 * afterwards and written in through static ErrorHandlingInjector methods. The constructor and
 * create() only store the providers, so no lookup happens until get() runs.
 */
package app.editcategories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class BonusesViewModelFactory implements ae.d_2<BonusesPresenter> {
  private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase;

  private final Provider<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase;

  private final Provider<PayCardCategoriesUseCase> payCardCategoriesUseCase;

  private final Provider<Preferences> preferences;

  private final Provider<ErrorParser> errorParser;

  /**
   * Holds the Analytics provider whose value get() passes to ErrorHandlingInjector.injectRouter.
   */
  private final Provider<Analytics> resultHandler;

  /**
   * Holds the AnalyticsTracker provider whose value get() passes to
   * ErrorHandlingInjector.injectNavigator.
   */
  private final Provider<AnalyticsTracker> eventTracker;

  private final Provider<ErrorManager> errorManager;

  public BonusesViewModelFactory(
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      Provider<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase,
      Provider<PayCardCategoriesUseCase> payCardCategoriesUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> resultHandler,
      Provider<AnalyticsTracker> eventTracker,
      Provider<ErrorManager> errorManager) {
    this.bonusesBalanceUseCase = bonusesBalanceUseCase;
    this.bonusesCategoriesUseCase = bonusesCategoriesUseCase;
    this.payCardCategoriesUseCase = payCardCategoriesUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.resultHandler = resultHandler;
    this.eventTracker = eventTracker;
    this.errorManager = errorManager;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it calls no provider.
   */
  public static BonusesViewModelFactory create(
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCase,
      Provider<GetBonusesCategoriesUseCase> bonusesCategoriesUseCase,
      Provider<PayCardCategoriesUseCase> payCardCategoriesUseCase,
      Provider<Preferences> preferences,
      Provider<ErrorParser> errorParser,
      Provider<Analytics> resultHandler,
      Provider<AnalyticsTracker> eventTracker,
      Provider<ErrorManager> errorManager) {
    return new BonusesViewModelFactory(
        bonusesBalanceUseCase,
        bonusesCategoriesUseCase,
        payCardCategoriesUseCase,
        preferences,
        errorParser,
        resultHandler,
        eventTracker,
        errorManager);
  }

  @Override
  public BonusesPresenter get() {
    // Each provider is queried once per call, so two calls yield two presenters, which share a use
    // case only if that binding shares instances.
    BonusesPresenter instance =
        new BonusesPresenter(
            bonusesBalanceUseCase.get(),
            bonusesCategoriesUseCase.get(),
            payCardCategoriesUseCase.get(),
            preferences.get());
    // Member injection runs only after the constructor returns, so the presenter's constructor
    // sees these four members unset; if any provider here throws, the built presenter is dropped
    // and nothing is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    ErrorHandlingInjector.injectRouter(instance, resultHandler.get());
    ErrorHandlingInjector.injectNavigator(instance, eventTracker.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
