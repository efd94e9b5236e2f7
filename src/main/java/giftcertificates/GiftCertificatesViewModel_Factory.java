/*
 * Turns ten stored Providers into a fresh GiftCertificatesViewModel per request. Each get reads
 * six Providers, left to right, for the constructor: gift-certificates use case, bonuses-balance
 * use case, search use case, RtdmHelper, Preferences and OnboardingSectionPref. It then passes the
 * error parser, Analytics, AnalyticsTracker and error manager to ErrorHandlingInjector on the
 * built object. Building the factory resolves nothing.
 */
package giftcertificates;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.giftCertificates.GetGiftCertificatesUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.presentation.giftCertificates.GiftCertificatesViewModel;

/**
 * Builds a new GiftCertificatesViewModel on each get(). The constructor gets the first 6 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class GiftCertificatesViewModel_Factory implements ae.d_2<GiftCertificatesViewModel> {
  /**
   * The first six fields match the view model's constructor parameters position for position; the
   * last four are used only after construction.
   */
  private final Provider<GetGiftCertificatesUseCase> giftCertificatesUseCaseProvider;

  private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<OnboardingSectionPref> onboardingSectionPrefProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public GiftCertificatesViewModel_Factory(Provider<GetGiftCertificatesUseCase> giftCertificatesUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<OnboardingSectionPref> onboardingSectionPrefProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Plain assignment of ten references, with no Provider read. Any cost or failure of a
    // dependency is deferred to the first get.
    this.giftCertificatesUseCaseProvider = giftCertificatesUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.onboardingSectionPrefProvider = onboardingSectionPrefProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor with the same ten Providers in the same order. Adding a view
   * model dependency means changing this signature, the constructor, the fields and the call in
   * get together.
   */
  public static GiftCertificatesViewModel_Factory create(Provider<GetGiftCertificatesUseCase> giftCertificatesUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<OnboardingSectionPref> onboardingSectionPrefProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new GiftCertificatesViewModel_Factory(giftCertificatesUseCaseProvider, bonusesBalanceUseCaseProvider, searchUseCaseProvider, rtdmHelperProvider, preferencesProvider, onboardingSectionPrefProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public GiftCertificatesViewModel get() {
    // Six reads evaluated left to right, so the gift-certificates use case is resolved first and
    // OnboardingSectionPref last. If one throws, no instance is created and none of the injector
    // calls run.
    GiftCertificatesViewModel instance = new GiftCertificatesViewModel(giftCertificatesUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), searchUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get(), onboardingSectionPrefProvider.get());
    // Called on the finished instance, so these four values are absent while the view model's
    // constructor runs. Each Provider is read once per get, giving each instance its own lookup.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
