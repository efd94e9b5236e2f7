/*
 * Assembles a CharityTransferViewModel from nine providers. The balance, fund list, fund details
 * and transfer use cases go to the constructor together with the preferences. The error parser,
 * Analytics, AnalyticsTracker and error manager are passed afterwards through
 * ErrorHandlingInjector. The providers are only stored when the factory is made, and every get()
 * calls each of them once, so two get() calls yield two view models, each holding what its
 * providers returned at that time.
 */
package app.charity;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase;
import ru.cynetro.syrovel.domain.interactor.charity.PostCharityTransferUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

/**
 * Builds a new CharityTransferViewModel on each get(). The constructor gets the first 5 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class CharityTransferViewModelFactory implements ae.d_2<CharityTransferViewModel> {
  private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final Provider<GetCharityFundListUseCase> charityFundListUseCaseProvider;

  private final Provider<GetFundDetailsUseCase> fundDetailsUseCaseProvider;

  private final Provider<PostCharityTransferUseCase> charityTransferUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Keeps the nine providers without calling them. The argument order here and in create matches
   * the field order, and get() reads the providers in that same order.
   */
  public CharityTransferViewModelFactory(Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<GetCharityFundListUseCase> charityFundListUseCaseProvider,
      Provider<GetFundDetailsUseCase> fundDetailsUseCaseProvider,
      Provider<PostCharityTransferUseCase> charityTransferUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.charityFundListUseCaseProvider = charityFundListUseCaseProvider;
    this.fundDetailsUseCaseProvider = fundDetailsUseCaseProvider;
    this.charityTransferUseCaseProvider = charityTransferUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static counterpart of the constructor: same nine providers, same order, and none of them is
   * called here.
   */
  public static CharityTransferViewModelFactory create(Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<GetCharityFundListUseCase> charityFundListUseCaseProvider,
      Provider<GetFundDetailsUseCase> fundDetailsUseCaseProvider,
      Provider<PostCharityTransferUseCase> charityTransferUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new CharityTransferViewModelFactory(bonusesBalanceUseCaseProvider, charityFundListUseCaseProvider, fundDetailsUseCaseProvider, charityTransferUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public CharityTransferViewModel get() {
    // The five constructor values are fetched in argument order: balance, fund list, fund details,
    // transfer, then preferences.
    CharityTransferViewModel instance = new CharityTransferViewModel(bonusesBalanceUseCaseProvider.get(), charityFundListUseCaseProvider.get(), fundDetailsUseCaseProvider.get(), charityTransferUseCaseProvider.get(), preferencesProvider.get());
    // Injection starts only after construction, so none of these four values is set while the
    // constructor runs.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics instance goes through injectRouter, and the AnalyticsTracker goes through
    // injectNavigator on the next line, the same pairing as in DateSelectViewModel_Factory.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // Last of the four injections; the instance is returned only after all four have been set.
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
