/*
 * Builds a GameDetailsViewModel on demand from seven stored providers. The constructor and create
 * only keep the providers, so nothing is resolved until get(). get() passes preferences and the
 * two game use cases into the view model's constructor. It then hands the error parser, Analytics,
 * AnalyticsTracker and ErrorManager to the finished instance through ErrorHandlingInjector. Each
 * get() call asks every provider again and returns a separate view model.
 */
package app.gamedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class GamesViewModelFactory implements ae.d_2<GameDetailsViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider;

  private final Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Supplies the Analytics value, which get() passes to injectRouter.
   */
  private final Provider<Analytics> resourceProvider;

  /**
   * Supplies the AnalyticsTracker value, which get() passes to injectNavigator.
   */
  private final Provider<AnalyticsTracker> errorHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public GamesViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> resourceProvider,
      Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getGameDetailsUseCaseProvider = getGameDetailsUseCaseProvider;
    this.getGameAuthTokenUseCaseProvider = getGameAuthTokenUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order; no provider is called
   * here.
   */
  public static GamesViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> getGameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> resourceProvider,
      Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new GamesViewModelFactory(preferencesProvider, getGameDetailsUseCaseProvider, getGameAuthTokenUseCaseProvider, errorParserProvider, resourceProvider, errorHandlerProvider, errorManagerProvider);
  }

  @Override
  public GameDetailsViewModel get() {
    // Only these three values go through the constructor, in the order preferences, details use
    // case, auth token use case.
    GameDetailsViewModel instance = new GameDetailsViewModel(preferencesProvider.get(), getGameDetailsUseCaseProvider.get(), getGameAuthTokenUseCaseProvider.get());
    // The remaining four values are set only after the constructor returns, so the constructor
    // body cannot use them; if any provider throws, get() returns nothing.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, resourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, errorHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
