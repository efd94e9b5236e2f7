/*
 * Supplies WhiteLabelViewModel instances built from the list use case and preferences, with a
 * fresh object on every get(). The providers are stored at construction and first called inside
 * get(). Two are called for the constructor, then one right before each of the four
 * ErrorHandlingInjector calls.
 */
package filterlist;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase;

/**
 * Builds a new filter-sheet WhiteLabelViewModel on each get(); the error parser, Analytics,
 * AnalyticsTracker and error manager are set on it afterwards.
 */
public final class WhiteLabelViewModel_Factory implements ae.d_2<WhiteLabelViewModel> {
  /**
   * Gives the first constructor argument. Like every field here it is final and is read only in
   * get().
   */
  private final Provider<GetWhiteLabelListUseCase> getWhiteLabelListUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores all six providers as given without calling them.
   */
  public WhiteLabelViewModel_Factory(Provider<GetWhiteLabelListUseCase> getWhiteLabelListUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getWhiteLabelListUseCaseProvider = getWhiteLabelListUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static twin of the constructor with the same argument order. Mixing up providers of different
   * types fails to compile.
   */
  public static WhiteLabelViewModel_Factory create(Provider<GetWhiteLabelListUseCase> getWhiteLabelListUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new WhiteLabelViewModel_Factory(getWhiteLabelListUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public WhiteLabelViewModel get() {
    // Constructor arguments are resolved left to right, starting with the list use case.
    WhiteLabelViewModel instance = new WhiteLabelViewModel(getWhiteLabelListUseCaseProvider.get(), preferencesProvider.get());
    // Injection follows construction because each call needs the instance. The order of these four
    // calls decides which provider is asked first, and if one throws, the later ones are never
    // asked.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Reached only after all four injections succeed.
    return instance;
  }
}
