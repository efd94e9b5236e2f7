/*
 * Builds DeepLinkViewModel objects from eight stored a_2 objects. get() asks four of them for the
 * view model's constructor arguments and runs new. It then asks the other four for values that it
 * passes, with the new instance, to the four ErrorHandlingInjector methods. create is a static
 * shortcut for the constructor. The fields are final and the factory caches nothing, so each get()
 * call returns a separate view model.
 */
package app.deeplink;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;

public final class SessionViewModelFactory implements d_2<DeepLinkViewModel> {
  /**
   * The first four fields feed the DeepLinkViewModel constructor in this order; the last four are
   * used only after construction.
   */
  private final a_2<RefreshSessionUseCase> refreshSessionUseCaseProvider;

  private final a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  private final a_2<Preferences> preferencesProvider;

  private final a_2<ErrorParser> errorParserProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AnalyticsTracker> sessionHandlerProvider;

  private final a_2<ErrorManager> errorManagerProvider;

  public SessionViewModelFactory(a_2<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> sessionHandlerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    // Arguments are stored as given with no null check, so a null shows up only as a
    // NullPointerException when get() dereferences that field.
    this.refreshSessionUseCaseProvider = refreshSessionUseCaseProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.rtdmHelperProvider = rtdmHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SessionViewModelFactory create(
      a_2<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      a_2<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      a_2<RtdmHelper> rtdmHelperProvider, a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider, a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> sessionHandlerProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new SessionViewModelFactory(refreshSessionUseCaseProvider, registerPushTokenUseCaseProvider, rtdmHelperProvider, preferencesProvider, errorParserProvider, analyticsProvider, sessionHandlerProvider, errorManagerProvider);
  }

  @Override
  public DeepLinkViewModel get() {
    // Java evaluates these four get() calls left to right; if one throws, the rest are skipped and
    // no view model is returned.
    final DeepLinkViewModel instance = new DeepLinkViewModel(refreshSessionUseCaseProvider.get(), registerPushTokenUseCaseProvider.get(), rtdmHelperProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // injectRouter receives the Analytics value, and injectNavigator receives the AnalyticsTracker
    // value held in sessionHandlerProvider.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, sessionHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
