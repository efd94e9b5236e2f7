/*
 * Produces a HowItWorksViewModel per get() call. HowItWorksUseCase and Preferences are passed to
 * the constructor, and the same object then receives an ErrorParser, Analytics, AnalyticsTracker
 * and ErrorManager through four ErrorHandlingInjector calls. The six providers are fixed at
 * construction and nothing else is stored, so repeated get() calls return distinct objects.
 */
package app.howitworks.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase;

import app.analytics3.ErrorHandlingInjector;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class HowItWorksPresenterFactory implements ae.d_2<HowItWorksViewModel> {
  /**
   * Supplies the single use case, which get() passes as the first constructor argument, ahead of
   * preferences.
   */
  private final Provider<HowItWorksUseCase> howItWorksUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Provides Analytics, which get() passes to ErrorHandlingInjector.injectRouter; the
   * AnalyticsTracker below goes to injectNavigator.
   */
  private final Provider<Analytics> coreComponentProvider;

  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public HowItWorksPresenterFactory(Provider<HowItWorksUseCase> howItWorksUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.howItWorksUseCaseProvider = howItWorksUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.coreComponentProvider = coreComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static shorthand that forwards all six providers unchanged to the constructor.
   */
  public static HowItWorksPresenterFactory create(
      Provider<HowItWorksUseCase> howItWorksUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> coreComponentProvider, Provider<AnalyticsTracker> appComponentProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new HowItWorksPresenterFactory(howItWorksUseCaseProvider, preferencesProvider, errorParserProvider, coreComponentProvider, appComponentProvider, errorManagerProvider);
  }

  @Override
  public HowItWorksViewModel get() {
    // Each provider's get() runs once here, and construction must come first because every
    // injector call below takes the new instance.
    HowItWorksViewModel instance = new HowItWorksViewModel(howItWorksUseCaseProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, coreComponentProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appComponentProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The instance leaves only after all four injector calls complete.
    return instance;
  }
}
