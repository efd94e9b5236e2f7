/*
 * Builds a BonusesPacksViewModel on each get(): the bonus-packs details use case and Preferences
 * providers feed the constructor, then the ErrorParser, Analytics, AnalyticsTracker and
 * ErrorManager providers are read and set on the new instance through ErrorHandlingInjector. The
 * six providers are stored by the constructor or create() and read only when get() runs, once each
 * per call.
 */
package bonuses2;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class PartnersBonusesFactory implements d_2<BonusesPacksViewModel> {
  private final a_2<GetBonusesPacksDetailsESUseCase> bonusesPacksDetailsUseCaseProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public PartnersBonusesFactory(
      a_2<GetBonusesPacksDetailsESUseCase> bonusesPacksDetailsUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.bonusesPacksDetailsUseCaseProvider = bonusesPacksDetailsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public BonusesPacksViewModel get() {
    // Only two of the six providers reach the constructor; the other four are applied afterwards,
    // in the fixed order parser, Analytics, tracker, error manager.
    BonusesPacksViewModel instance = new BonusesPacksViewModel(bonusesPacksDetailsUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value goes to injectRouter, and the AnalyticsTracker on the next line to
    // injectNavigator; swapping either provider changes what those injectors receive.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static PartnersBonusesFactory create(
      a_2<GetBonusesPacksDetailsESUseCase> bonusesPacksDetailsUseCaseProvider,
      a_2<Preferences> preferencesProvider, a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Forwards all six providers unchanged, in constructor order, without reading any of them.
    return new PartnersBonusesFactory(bonusesPacksDetailsUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }
}
