/*
 * Serves as the injection factory for PartnerListViewModel: the constructor or create() stores
 * seven providers, and only get() reads them. Each get() asks every provider again, so whether
 * view models share a dependency depends on how that provider is bound. The three constructor
 * values are resolved first. ErrorHandlingInjector is then called four times with the new instance
 * before it is returned.
 */
package app.partners3;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetFiltersCountUseCase;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerListUseCase;

/**
 * Builds a new PartnerListViewModel on each get(). The constructor gets its use cases and the preferences; the error parser, Analytics, AnalyticsTracker and
 * error manager are set on it afterwards.
 */
public final class PartnerListViewModel_Factory implements ae.d_2<PartnerListViewModel> {
  /**
   * Providers stay unresolved here; building the factory reads none of them.
   */
  private final Provider<GetPartnerListUseCase> getPartnerListUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetFiltersCountUseCase> getFiltersCountUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public PartnerListViewModel_Factory(Provider<GetPartnerListUseCase> getPartnerListUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<GetFiltersCountUseCase> getFiltersCountUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getPartnerListUseCaseProvider = getPartnerListUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.getFiltersCountUseCaseProvider = getFiltersCountUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Does the same as the constructor and adds no caching, so each call gives a separate factory.
   */
  public static PartnerListViewModel_Factory create(Provider<GetPartnerListUseCase> getPartnerListUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<GetFiltersCountUseCase> getFiltersCountUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PartnerListViewModel_Factory(getPartnerListUseCaseProvider, preferencesProvider, getFiltersCountUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PartnerListViewModel get() {
    // The view model's constructor runs before any injection below, so neither it nor its init
    // code can rely on the error parser, the analytics values or the error manager.
    PartnerListViewModel instance = new PartnerListViewModel(getPartnerListUseCaseProvider.get(), preferencesProvider.get(), getFiltersCountUseCaseProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // The Analytics value is passed to injectRouter and the AnalyticsTracker to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
