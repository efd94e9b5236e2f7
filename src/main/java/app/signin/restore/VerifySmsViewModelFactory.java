/*
 * Produces a RestorePasswordViewModel2 from seven providers. The two sign-in use cases and
 * preferences go to its constructor, and four more values are injected afterward through
 * ErrorHandlingInjector. Three field names do not match the types they hold, so each field below
 * is documented by its type and the injector that receives it. Providers are resolved only inside
 * get(), again on each call.
 */
package app.signin.restore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.VerifySmsCodeUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class VerifySmsViewModelFactory implements ae.d_2<RestorePasswordViewModel2> {
  private final Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider;

  private final Provider<VerifySmsCodeUseCase> verifySmsCodeUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Holds the Analytics provider, whose value goes to injectRouter.
   */
  private final Provider<Analytics> errorManagerProvider;

  /**
   * Holds the AnalyticsTracker provider, whose value goes to injectNavigator.
   */
  private final Provider<AnalyticsTracker> resourceProvider;

  /**
   * Holds the ErrorManager provider, whose value goes to injectErrorManager.
   */
  private final Provider<ErrorManager> errorHandlerProvider;

  public VerifySmsViewModelFactory(Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider,
      Provider<VerifySmsCodeUseCase> verifySmsCodeUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> errorManagerProvider, Provider<AnalyticsTracker> resourceProvider,
      Provider<ErrorManager> errorHandlerProvider) {
    this.restorePasswordUseCaseProvider = restorePasswordUseCaseProvider;
    this.verifySmsCodeUseCaseProvider = verifySmsCodeUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static VerifySmsViewModelFactory create(
      Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider,
      Provider<VerifySmsCodeUseCase> verifySmsCodeUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> errorManagerProvider, Provider<AnalyticsTracker> resourceProvider,
      Provider<ErrorManager> errorHandlerProvider) {
    // The arguments keep the constructor's order, so each provider lands in the field of its own
    // type.
    return new VerifySmsViewModelFactory(restorePasswordUseCaseProvider, verifySmsCodeUseCaseProvider, preferencesProvider, errorParserProvider, errorManagerProvider, resourceProvider, errorHandlerProvider);
  }

  @Override
  public RestorePasswordViewModel2 get() {
    // The restore use case, the SMS verification use case and preferences are passed in that
    // order.
    RestorePasswordViewModel2 instance = new RestorePasswordViewModel2(restorePasswordUseCaseProvider.get(), verifySmsCodeUseCaseProvider.get(), preferencesProvider.get());
    // These four values are set after the constructor runs, so the constructor cannot use them; a
    // provider that throws leaves get() without a result.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, errorManagerProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorHandlerProvider.get());
    return instance;
  }
}
