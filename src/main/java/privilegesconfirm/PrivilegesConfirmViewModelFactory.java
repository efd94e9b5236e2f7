/*
 * Builds a PrivilegesConfirmViewModel from seven providers on each get(); it is the only factory
 * here that supplies an Android Context. get() takes Preferences, a Context and the
 * privileges-approve use case for the constructor. ErrorHandlingInjector then sets the error
 * parser, Analytics, AnalyticsTracker and error manager on the result. The factory stores
 * providers only, so every call makes a new view model.
 */
package privilegesconfirm;

import android.content.Context;
import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.privileges3.PrivilegesConfirmViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.PrivilegesApproveUseCase;

/**
 * Builds a new PrivilegesConfirmViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PrivilegesConfirmViewModelFactory implements ae.d_2<PrivilegesConfirmViewModel> {
  private final Provider<Preferences> preferencesProvider;

  /**
   * Which Context the view model receives, and how long that Context lives, depends on how this
   * provider is bound; the factory just passes on whatever get() returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the seven providers without calling them.
   */
  public PrivilegesConfirmViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.privilegesApproveUseCaseProvider = privilegesApproveUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Mirrors the constructor's parameter order exactly.
   */
  public static PrivilegesConfirmViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<PrivilegesApproveUseCase> privilegesApproveUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PrivilegesConfirmViewModelFactory(preferencesProvider, contextProvider, privilegesApproveUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PrivilegesConfirmViewModel get() {
    // Arguments follow the view model constructor: Preferences, Context, then the approve use
    // case. The Context is fetched from its provider again on every call.
    PrivilegesConfirmViewModel instance = new PrivilegesConfirmViewModel(preferencesProvider.get(), contextProvider.get(), privilegesApproveUseCaseProvider.get());
    // Runs only after construction, so the error parser and the three values set after it are
    // absent while the constructor executes.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
