/*
 * Turns eight providers into PrivilegesViewModel instances; the providers are only stored at
 * construction, and each get() asks every one of them for a value, so a new view model may or may
 * not share its Context, Preferences and use cases with earlier ones depending on how each
 * provider was bound. The four constructor values are fetched left to right before the four
 * injected ones.
 */
package changeprivileges;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.privileges2.PrivilegesViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase;

/**
 * Builds a new PrivilegesViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class ChangePrivilegesViewModelFactory implements ae.d_2<PrivilegesViewModel> {
  /**
   * Supplies the Context passed first to the PrivilegesViewModel constructor; it is not read until
   * get().
   */
  private final Provider<Context> ctxProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<GetChangePrivilegesDataUseCase> getDataUseCaseProvider;

  private final Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Only stores the eight providers; no provider is called here, so building the factory creates
   * no dependencies.
   */
  public ChangePrivilegesViewModelFactory(Provider<Context> ctxProvider,
      Provider<Preferences> prefsProvider,
      Provider<GetChangePrivilegesDataUseCase> getDataUseCaseProvider,
      Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.prefsProvider = prefsProvider;
    this.getDataUseCaseProvider = getDataUseCaseProvider;
    this.privilegesApproveUseCaseProvider = privilegesApproveUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static way to build the factory, forwarding the eight providers in the same order as the
   * constructor.
   */
  public static ChangePrivilegesViewModelFactory create(Provider<Context> ctxProvider,
      Provider<Preferences> prefsProvider,
      Provider<GetChangePrivilegesDataUseCase> getDataUseCaseProvider,
      Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ChangePrivilegesViewModelFactory(ctxProvider, prefsProvider, getDataUseCaseProvider, privilegesApproveUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PrivilegesViewModel get() {
    // All four constructor arguments are resolved before the instance exists, so the view model's
    // constructor sees none of the four values set below.
    PrivilegesViewModel instance = new PrivilegesViewModel(ctxProvider.get(), prefsProvider.get(), getDataUseCaseProvider.get(), privilegesApproveUseCaseProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    // Analytics is handed over through injectRouter and AnalyticsTracker through injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // If any provider throws, the exception reaches the caller and no view model is returned.
    return instance;
  }
}
