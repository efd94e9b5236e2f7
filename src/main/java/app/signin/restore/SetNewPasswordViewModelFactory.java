/*
 * Builds a SetNewPasswordFragment, not a view model, in two stages. The set-new-password use case
 * and preferences go through the constructor. The error parser, Analytics, AnalyticsTracker and
 * ErrorManager are then set through ErrorHandlingInjector. The constructor and create only store
 * the six providers, and each get() call resolves them all again, so every call yields a fresh
 * fragment.
 */
package app.signin.restore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class SetNewPasswordViewModelFactory implements ae.d_2<SetNewPasswordFragment> {
  private final Provider<SetNewPasswordUseCase> setNewPasswordUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Its Analytics value is handed to injectRouter.
   */
  private final Provider<Analytics> resourceProvider;

  /**
   * Its AnalyticsTracker value is handed to injectNavigator.
   */
  private final Provider<AnalyticsTracker> errorHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public SetNewPasswordViewModelFactory(
      Provider<SetNewPasswordUseCase> setNewPasswordUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.setNewPasswordUseCaseProvider = setNewPasswordUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order; no provider is called.
   */
  public static SetNewPasswordViewModelFactory create(
      Provider<SetNewPasswordUseCase> setNewPasswordUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> resourceProvider, Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new SetNewPasswordViewModelFactory(setNewPasswordUseCaseProvider, preferencesProvider, errorParserProvider, resourceProvider, errorHandlerProvider, errorManagerProvider);
  }

  @Override
  public SetNewPasswordFragment get() {
    // The use case comes first and preferences second, matching the fragment's constructor.
    SetNewPasswordFragment instance = new SetNewPasswordFragment(setNewPasswordUseCaseProvider.get(), preferencesProvider.get());
    // These four values are set after the fragment is built, so its constructor cannot rely on
    // them; a throwing provider aborts get() without returning a fragment.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, resourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, errorHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
