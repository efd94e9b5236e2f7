/*
 * Turns eight injected providers into a ready PartnerDetailsViewModel. The constructor and
 * create() only store the providers. Each get() pulls one value from every provider and builds the
 * view model with the get-details use case, the view-details use case, RtdmHelper and Preferences,
 * then passes the instance through ErrorHandlingInjector for the remaining four dependencies.
 * Nothing is cached here, so two get() calls yield two view models; whether their dependencies are
 * shared depends on how each provider is bound.
 */
package partnerdetails.ecosystem;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import partnerdetails.PartnerDetailsViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase;

/**
 * Builds a new PartnerDetailsViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PartnerDetailsESViewModelFactory implements ae.d_2<PartnerDetailsViewModel> {
  private final Provider<GetPartnerDetailsESUseCase> getPartnerDetailsUseCaseProvider;

  private final Provider<ViewPartnerDetailsESUseCase> viewPartnerDetailsUseCaseProvider;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the providers and calls none of them until get(), so building the factory creates
   * no dependency.
   */
  public PartnerDetailsESViewModelFactory(Provider<GetPartnerDetailsESUseCase> getPartnerDetailsUseCaseProvider,
      Provider<ViewPartnerDetailsESUseCase> viewPartnerDetailsUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getPartnerDetailsUseCaseProvider = getPartnerDetailsUseCaseProvider;
    this.viewPartnerDetailsUseCaseProvider = viewPartnerDetailsUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor, to which it forwards
   * every argument unchanged.
   */
  public static PartnerDetailsESViewModelFactory create(Provider<GetPartnerDetailsESUseCase> getPartnerDetailsUseCaseProvider,
      Provider<ViewPartnerDetailsESUseCase> viewPartnerDetailsUseCaseProvider,
      Provider<RtdmHelper> rtdmHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PartnerDetailsESViewModelFactory(getPartnerDetailsUseCaseProvider, viewPartnerDetailsUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PartnerDetailsViewModel get() {
    // Constructor arguments must follow the view model constructor's order: get-details use case,
    // view-details use case, RtdmHelper, then Preferences.
    PartnerDetailsViewModel instance = new PartnerDetailsViewModel(getPartnerDetailsUseCaseProvider.get(), viewPartnerDetailsUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    // The four injector calls run only after the constructor returns, so the view model's
    // constructor cannot rely on the error parser, Analytics, AnalyticsTracker or error manager
    // being set.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics is handed over through injectRouter, and AnalyticsTracker through injectNavigator
    // on the next line.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
