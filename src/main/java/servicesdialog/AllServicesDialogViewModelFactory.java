/*
 * Keeps seven providers and, on each get(), resolves every one of them once to assemble a complete
 * AllServicesDialogViewModel. Building the factory, directly or through create(), resolves
 * nothing. Sharing of the Context, the toggle use case or the Preferences between view models
 * depends entirely on what the providers return. The error-handling values reach the view model
 * through ErrorHandlingInjector only once construction has finished.
 */
package servicesdialog;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase;
import ru.cynetro.syrovel.presentation.services.AllServicesDialogViewModel;

/**
 * Builds a new AllServicesDialogViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class AllServicesDialogViewModelFactory implements ae.d_2<AllServicesDialogViewModel> {
  /**
   * All seven fields are final, assigned once, and read only in get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetServicesListItemToggledUseCase> getServicesListItemToggledUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * The parameter types all differ, so a reordering mistake does not compile. Null providers are
   * not rejected here; they fail at get().
   */
  public AllServicesDialogViewModelFactory(Provider<Context> contextProvider,
      Provider<GetServicesListItemToggledUseCase> getServicesListItemToggledUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.contextProvider = contextProvider;
    this.getServicesListItemToggledUseCaseProvider = getServicesListItemToggledUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static alternative to the constructor; it returns a new factory every call and shares nothing
   * between them.
   */
  public static AllServicesDialogViewModelFactory create(Provider<Context> contextProvider,
      Provider<GetServicesListItemToggledUseCase> getServicesListItemToggledUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new AllServicesDialogViewModelFactory(contextProvider, getServicesListItemToggledUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public AllServicesDialogViewModel get() {
    // Arguments are resolved left to right, Context first. A provider that throws stops the build
    // before the view model exists.
    AllServicesDialogViewModel instance = new AllServicesDialogViewModel(contextProvider.get(), getServicesListItemToggledUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // injectRouter takes the Analytics value, and injectNavigator takes the AnalyticsTracker
    // value.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The caller gets the instance only after the fourth injection. If any step throws, nothing is
    // returned.
    return instance;
  }
}
