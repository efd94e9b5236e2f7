/*
 * Turns seven stored Providers into a fresh GameViewModel per request. Each get reads the
 * continue-game use case, view-game use case and Preferences, in that order, and passes them to
 * the constructor. It then hands the error parser, Analytics, AnalyticsTracker and error manager
 * to ErrorHandlingInjector on the finished instance. Nothing is resolved when the factory is
 * built.
 */
package game;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase;

/**
 * Builds a new GameViewModel on each get(). The constructor gets the first 3 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class GameViewModelFactory implements ae.d_2<GameViewModel> {
  /**
   * First three fields are the constructor's inputs, in parameter order; the remaining four go
   * only to ErrorHandlingInjector.
   */
  private final Provider<ContinueGameUseCase> continueGameUseCaseProvider;

  private final Provider<ViewGameUseCase> viewGameUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public GameViewModelFactory(Provider<ContinueGameUseCase> continueGameUseCaseProvider,
      Provider<ViewGameUseCase> viewGameUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    // Stores the seven references and reads none of them, so creating the factory does not create
    // any use case.
    this.continueGameUseCaseProvider = continueGameUseCaseProvider;
    this.viewGameUseCaseProvider = viewGameUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static entry point with the same seven Providers in the same order; it returns a new factory
   * on each call and keeps no shared state.
   */
  public static GameViewModelFactory create(Provider<ContinueGameUseCase> continueGameUseCaseProvider,
      Provider<ViewGameUseCase> viewGameUseCaseProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new GameViewModelFactory(continueGameUseCaseProvider, viewGameUseCaseProvider, preferencesProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public GameViewModel get() {
    // Arguments are read left to right, so ContinueGameUseCase is resolved before ViewGameUseCase
    // and Preferences. A failure in any read throws before the view model exists.
    GameViewModel instance = new GameViewModel(continueGameUseCaseProvider.get(), viewGameUseCaseProvider.get(), preferencesProvider.get());
    // Runs only after construction, so the view model's constructor cannot rely on these four
    // values. Each Provider is read once for this instance.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
