/*
 * Builds a PrizesViewModel from seven providers on every get(). The constructor and create() only
 * keep the providers. get() fetches Preferences, the prize-categories use case and the
 * game-auth-token use case for the constructor, then runs four ErrorHandlingInjector calls for the
 * error parser, Analytics, AnalyticsTracker and error manager. The factory caches nothing, so each
 * call yields a separate view model.
 */
package prizes;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.di.viewmodels.PrizesViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;

/**
 * Builds a new PrizesViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PrizesViewModelFactory implements ae.d_2<PrizesViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCaseProvider;

  /**
   * Supplies the same GetGameAuthTokenUseCase type that PlayerMainViewModelFactory uses; whether
   * both get one shared object depends on the binding behind each provider.
   */
  private final Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers only; no dependency is created here.
   */
  public PrizesViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.prizeCategoriesUseCaseProvider = prizeCategoriesUseCaseProvider;
    this.gameAuthTokenUseCaseProvider = gameAuthTokenUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static creator that forwards to the constructor in identical order.
   */
  public static PrizesViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetPrizeCategoriesUseCase> prizeCategoriesUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PrizesViewModelFactory(preferencesProvider, prizeCategoriesUseCaseProvider, gameAuthTokenUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PrizesViewModel get() {
    // Preferences first, then the categories and auth-token use cases, matching PrizesViewModel's
    // constructor.
    PrizesViewModel instance = new PrizesViewModel(preferencesProvider.get(), prizeCategoriesUseCaseProvider.get(), gameAuthTokenUseCaseProvider.get());
    // The four dependencies below are set after the constructor returns, so they are unavailable
    // during construction.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // Each call returns a new, completely wired instance.
    return instance;
  }
}
