/*
 * Supplies ExecutionDetailsViewModel instances from six javax.inject providers. The constructor
 * and create only store the providers, so nothing is resolved until get() runs. Each get() then
 * calls every provider once, builds the view model from the use case and preferences, and passes
 * it through four ErrorHandlingInjector calls in a fixed order before returning it. Whether two
 * view models share a dependency depends on what each provider returns, not on this class.
 */
package executiondetails;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.ExecutionDetailsUseCase;
import ru.cynetro.syrovel.presentation.syrovel_3_0.executionDetails.ExecutionDetailsViewModel;

/**
 * Builds a new ExecutionDetailsViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ExecutionDetailsViewModelFactory implements ae.d_2<ExecutionDetailsViewModel> {
  private final Provider<ExecutionDetailsUseCase> useCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the providers and calls none of them, so a failing provider shows up on the first
   * get(), not at construction.
   */
  public ExecutionDetailsViewModelFactory(Provider<ExecutionDetailsUseCase> useCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Gives the same result as the constructor, with the providers in the same order. The Provider
   * type arguments differ, so swapping two of them does not compile.
   */
  public static ExecutionDetailsViewModelFactory create(Provider<ExecutionDetailsUseCase> useCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ExecutionDetailsViewModelFactory(useCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public ExecutionDetailsViewModel get() {
    // Java evaluates these arguments left to right, so the use-case provider is asked before the
    // preferences provider.
    ExecutionDetailsViewModel instance = new ExecutionDetailsViewModel(useCaseProvider.get(), preferencesProvider.get());
    // The injections can only follow construction because each takes the instance. If any of them
    // throws, the partly set view model is dropped and the exception reaches the caller.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
