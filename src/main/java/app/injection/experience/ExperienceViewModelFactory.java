/*
 * Builds a new BonusesBalancePresenter on every get() call from seven stored a_2 objects. Three
 * supply its constructor arguments, and four supply values that are handed afterwards to
 * ErrorHandlingInjector along with the instance. create merely forwards to the constructor, and
 * nothing is cached between calls.
 */
package app.injection.experience;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

public final class ExperienceViewModelFactory implements d_2<BonusesBalancePresenter> {
  /**
   * The first three fields map in order onto the BonusesBalancePresenter constructor parameters;
   * the last four serve only the injection calls in get().
   */
  private final a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider;

  private final a_2<ViewExperienceUseCase> viewExperienceUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public ExperienceViewModelFactory(a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<ViewExperienceUseCase> viewExperienceUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Stored without null checks; a missing dependency surfaces as a NullPointerException inside
    // get(), not here.
    this.getBonusesBalanceUseCaseProvider = getBonusesBalanceUseCaseProvider;
    this.viewExperienceUseCaseProvider = viewExperienceUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static ExperienceViewModelFactory create(
      a_2<GetBonusesBalanceUseCase> getBonusesBalanceUseCaseProvider,
      a_2<ViewExperienceUseCase> viewExperienceUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new ExperienceViewModelFactory(getBonusesBalanceUseCaseProvider, viewExperienceUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public BonusesBalancePresenter get() {
    // Java evaluates the three get() calls left to right, and an exception from one stops the rest
    // and returns nothing.
    final BonusesBalancePresenter instance = new BonusesBalancePresenter(getBonusesBalanceUseCaseProvider.get(), viewExperienceUseCaseProvider.get(), preferencesProvider.get());
    // Runs after the constructor, so the presenter's constructor cannot rely on any of these four
    // values.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics goes to injectRouter, and AnalyticsTracker goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Reached only when all four injection calls return normally.
    return instance;
  }
}
