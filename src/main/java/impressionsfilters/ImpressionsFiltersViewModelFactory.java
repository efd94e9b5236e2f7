/*
 * Builds a fresh ImpressionFilterViewModel per request from six stored Providers. Each get reads
 * the filter-results use case and Preferences, in that order, for the constructor. It then gives
 * the error parser, Analytics, AnalyticsTracker and error manager to ErrorHandlingInjector on the
 * new instance. The factory itself resolves nothing.
 */
package impressionsfilters;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import filters.ImpressionFilterViewModel;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase;

/**
 * Builds a new ImpressionFilterViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ImpressionsFiltersViewModelFactory implements ae.d_2<ImpressionFilterViewModel> {
  private final Provider<GetImpressionFilterResultsUseCase> getImpressionFilterResultsUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public ImpressionsFiltersViewModelFactory(Provider<GetImpressionFilterResultsUseCase> getImpressionFilterResultsUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Only keeps the six references. No Provider is read, so no use case exists until get is
    // called.
    this.getImpressionFilterResultsUseCaseProvider = getImpressionFilterResultsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor with the same six Providers in the same order; each call
   * returns a separate factory with no shared state.
   */
  public static ImpressionsFiltersViewModelFactory create(Provider<GetImpressionFilterResultsUseCase> getImpressionFilterResultsUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ImpressionsFiltersViewModelFactory(getImpressionFilterResultsUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public ImpressionFilterViewModel get() {
    // Arguments are read left to right, so the filter-results use case is resolved before
    // Preferences. If either read throws, get leaves without creating an instance.
    ImpressionFilterViewModel instance = new ImpressionFilterViewModel(getImpressionFilterResultsUseCaseProvider.get(), preferencesProvider.get());
    // These calls follow construction, so the view model's constructor cannot use any of the four
    // values passed here. Each Provider is read once for this instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
