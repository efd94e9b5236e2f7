/*
 * Turns six stored providers into an UpdateInfoViewModel. The constructor and the static create()
 * only keep them, and resolving happens inside get(). Each get() calls every provider once, the
 * preferences and UpdateInfoDetailUseCase providers first, so whether these objects are shared
 * between view models depends on how the providers are bound.
 */
package updateinfo;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.updateinfo.UpdateInfoViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.UpdateInfoDetailUseCase;

/**
 * Builds a new UpdateInfoViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class UpdateInfoViewModelFactory implements ae.d_2<UpdateInfoViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UpdateInfoDetailUseCase> updateInfoDetailUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores each provider in its own field, without checks. A null one fails only when get() first
   * calls it.
   */
  public UpdateInfoViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<UpdateInfoDetailUseCase> updateInfoDetailUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.updateInfoDetailUseCaseProvider = updateInfoDetailUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static form of the constructor, with the same parameter order. Every provider has a distinct
   * type, so the compiler rejects an argument passed in the wrong slot.
   */
  public static UpdateInfoViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<UpdateInfoDetailUseCase> updateInfoDetailUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new UpdateInfoViewModelFactory(preferencesProvider, updateInfoDetailUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public UpdateInfoViewModel get() {
    // Both constructor arguments are fetched, in argument order, before the injector calls run.
    // The constructor therefore runs before the error parser, the analytics objects and the error
    // manager are handed over.
    UpdateInfoViewModel instance = new UpdateInfoViewModel(preferencesProvider.get(), updateInfoDetailUseCaseProvider.get());
    // If any provider below throws, the half-built view model is dropped and get() returns
    // nothing.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
