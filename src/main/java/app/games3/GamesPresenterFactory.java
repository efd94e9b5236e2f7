/*
 * Creates a fresh GamesViewModel on each get() call from seven a_2 values. The player-tasks use
 * case, the game-auth-token use case and Preferences go to the constructor. ErrorHandlingInjector
 * then sets the error parser, Analytics, AnalyticsTracker and ErrorManager on the new instance.
 * Every get() calls get() on each a_2 value again, so nothing is cached here.
 */
package app.games3;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import games.GamesViewModel;

public final class GamesPresenterFactory implements d_2<GamesViewModel> {

  private final a_2<GetPlayerTasksUseCase> playerTasksUseCase;

  private final a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase;

  private final a_2<Preferences> preferences;

  private final a_2<ErrorParser> errorParser;

  private final a_2<Analytics> errorHandler;

  private final a_2<AnalyticsTracker> resourceProvider;

  private final a_2<ErrorManager> errorManager;

  /**
   * Only stores the seven values; no get() is called on them until this class's get() runs.
   */
  public GamesPresenterFactory(
      a_2<GetPlayerTasksUseCase> playerTasksUseCase,
      a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase,
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    this.playerTasksUseCase = playerTasksUseCase;
    this.gameAuthTokenUseCase = gameAuthTokenUseCase;
    this.preferences = preferences;
    this.errorParser = errorParser;
    this.errorHandler = errorHandler;
    this.resourceProvider = resourceProvider;
    this.errorManager = errorManager;
  }

  /**
   * Static entry point with the same seven arguments, in the same order, as the constructor.
   */
  public static GamesPresenterFactory create(
      a_2<GetPlayerTasksUseCase> playerTasksUseCase,
      a_2<GetGameAuthTokenUseCase> gameAuthTokenUseCase,
      a_2<Preferences> preferences,
      a_2<ErrorParser> errorParser,
      a_2<Analytics> errorHandler,
      a_2<AnalyticsTracker> resourceProvider,
      a_2<ErrorManager> errorManager) {
    return new GamesPresenterFactory(
        playerTasksUseCase,
        gameAuthTokenUseCase,
        preferences,
        errorParser,
        errorHandler,
        resourceProvider,
        errorManager);
  }

  @Override
  public GamesViewModel get() {
    GamesViewModel instance =
        new GamesViewModel(
            playerTasksUseCase.get(), gameAuthTokenUseCase.get(), preferences.get());
    // Injection happens after the constructor returns, so GamesViewModel's constructor cannot rely
    // on these four values being set.
    ErrorHandlingInjector.injectErrorParser(instance, errorParser.get());
    // errorHandler holds Analytics and goes to injectRouter; resourceProvider holds
    // AnalyticsTracker and goes to injectNavigator.
    ErrorHandlingInjector.injectRouter(instance, errorHandler.get());
    ErrorHandlingInjector.injectNavigator(instance, resourceProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManager.get());
    return instance;
  }
}
