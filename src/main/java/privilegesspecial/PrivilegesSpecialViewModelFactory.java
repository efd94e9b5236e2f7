/*
 * Creates a PrivilegesSpecialViewModel from six providers whenever get() is called. get() gives
 * the special-privileges use case and Preferences to the constructor, then uses
 * ErrorHandlingInjector to add the error parser, Analytics, AnalyticsTracker and error manager, in
 * that order. No instance is kept, so each call returns a new view model with whatever objects the
 * providers supply at that moment.
 */
package privilegesspecial;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesSpecialUseCase;
import ui.privileges.special.PrivilegesSpecialViewModel;

/**
 * Builds a new PrivilegesSpecialViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PrivilegesSpecialViewModelFactory implements ae.d_2<PrivilegesSpecialViewModel> {
  /**
   * Supplies the PrivilegesSpecialUseCase that is passed first to the view model constructor.
   */
  private final Provider<PrivilegesSpecialUseCase> useCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the providers; lookups are deferred to get().
   */
  public PrivilegesSpecialViewModelFactory(Provider<PrivilegesSpecialUseCase> useCaseProvider,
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
   * Takes the same six providers, in the same order, as the constructor.
   */
  public static PrivilegesSpecialViewModelFactory create(Provider<PrivilegesSpecialUseCase> useCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PrivilegesSpecialViewModelFactory(useCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PrivilegesSpecialViewModel get() {
    // Two constructor arguments: the use case first and Preferences second, matching the view
    // model's constructor.
    PrivilegesSpecialViewModel instance = new PrivilegesSpecialViewModel(useCaseProvider.get(), preferencesProvider.get());
    // Injection after construction means the view model's constructor runs before these four
    // dependencies are set on it.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Returned once all four injections have run.
    return instance;
  }
}
