/*
 * Creates a RestorePasswordViewModel each time get() is called. The six providers are only stored
 * at construction. get() feeds the restore use case and preferences into the constructor, then
 * injects the error parser, Analytics, AnalyticsTracker and ErrorManager into the new instance
 * through ErrorHandlingInjector. Because every provider is queried again on each call, each
 * returned view model is a separate object.
 */
package app.signin.restore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class RestorePasswordViewModelFactory implements ae.d_2<RestorePasswordViewModel> {
  private final Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Holds the Analytics provider; its value goes to injectRouter.
   */
  private final Provider<Analytics> resourceProvider;

  /**
   * Holds the AnalyticsTracker provider; its value goes to injectNavigator.
   */
  private final Provider<AnalyticsTracker> errorHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public RestorePasswordViewModelFactory(
      Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.restorePasswordUseCaseProvider = restorePasswordUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same effect as the constructor, with the arguments kept in the same order; no values are
   * resolved here.
   */
  public static RestorePasswordViewModelFactory create(
      Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new RestorePasswordViewModelFactory(restorePasswordUseCaseProvider, preferencesProvider, errorParserProvider, resourceProvider, errorHandlerProvider, errorManagerProvider);
  }

  @Override
  public RestorePasswordViewModel get() {
    // The constructor takes only the use case and preferences, in that order.
    RestorePasswordViewModel instance = new RestorePasswordViewModel(restorePasswordUseCaseProvider.get(), preferencesProvider.get());
    // The remaining values are set after construction, so the constructor cannot use them; if a
    // provider throws, no instance is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, resourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, errorHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
