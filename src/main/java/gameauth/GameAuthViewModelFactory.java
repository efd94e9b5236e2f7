/*
 * Builds a fresh PrizesViewModel per request from six stored Providers. Each get passes
 * Preferences and the game-auth-token use case, in that order, to the constructor. It then gives
 * the error parser, Analytics, AnalyticsTracker and error manager to ErrorHandlingInjector on the
 * new instance. The factory resolves nothing until get is called.
 */
package gameauth;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import prizes.PrizesViewModel;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;

/**
 * Builds a new PrizesViewModel on each get(). The constructor gets the first 2 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class GameAuthViewModelFactory implements ae.d_2<PrizesViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public GameAuthViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Only stores the six Providers; none is read here, so no token use case is created while the
    // factory is being built.
    this.preferencesProvider = preferencesProvider;
    this.getGameAuthTokenUseCaseProvider = getGameAuthTokenUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static twin of the constructor; the six Providers are forwarded unchanged and in the same
   * order, and each call yields a separate factory.
   */
  public static GameAuthViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new GameAuthViewModelFactory(preferencesProvider, getGameAuthTokenUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PrizesViewModel get() {
    // Preferences is read before the token use case because arguments are evaluated left to right.
    // If either read throws, get exits with no instance.
    PrizesViewModel instance = new PrizesViewModel(preferencesProvider.get(), getGameAuthTokenUseCaseProvider.get());
    // These calls follow the constructor, so their values are not yet present while
    // PrizesViewModel is being constructed. Each call reads its Provider anew for this instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
