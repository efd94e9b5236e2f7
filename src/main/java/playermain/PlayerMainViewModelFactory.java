/*
 * Assembles a PlayerMainViewModel from eight providers on each get(). Construction only stores the
 * providers. get() draws Preferences, the player-main-info use case, the bonuses-balance use case
 * and the game-auth-token use case for the constructor, in that order. It then passes the instance
 * through ErrorHandlingInjector to set the error parser, Analytics, AnalyticsTracker and error
 * manager. Nothing is cached, so repeated get() calls build separate view models, each taking
 * whatever objects its providers return at that moment.
 */
package playermain;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import app.games2.PlayerMainViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase;
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase;

/**
 * Builds a new PlayerMainViewModel on each get(). The constructor gets the first 4 providers' values; the
 * error parser, Analytics, AnalyticsTracker and error manager are set on it afterwards.
 */
public final class PlayerMainViewModelFactory implements ae.d_2<PlayerMainViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetPlayerMainInfoUseCase> playerMainInfoUseCaseProvider;

  private final Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider;

  private final Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider;

  private final Provider<ErrorParser> errorParserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  /**
   * Stores the providers without calling any, so creating the factory needs no dependency lookups.
   */
  public PlayerMainViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<GetPlayerMainInfoUseCase> playerMainInfoUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.playerMainInfoUseCaseProvider = playerMainInfoUseCaseProvider;
    this.bonusesBalanceUseCaseProvider = bonusesBalanceUseCaseProvider;
    this.gameAuthTokenUseCaseProvider = gameAuthTokenUseCaseProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order.
   */
  public static PlayerMainViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<GetPlayerMainInfoUseCase> playerMainInfoUseCaseProvider,
      Provider<GetBonusesBalanceUseCase> bonusesBalanceUseCaseProvider,
      Provider<GetGameAuthTokenUseCase> gameAuthTokenUseCaseProvider,
      Provider<ErrorParser> errorParserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new PlayerMainViewModelFactory(preferencesProvider, playerMainInfoUseCaseProvider, bonusesBalanceUseCaseProvider, gameAuthTokenUseCaseProvider, errorParserProvider, analyticsProvider, analyticsTrackerProvider, errorManagerProvider);
  }

  @Override
  public PlayerMainViewModel get() {
    // Preferences comes first for this constructor, unlike the payment and partner factories,
    // where it follows the use cases; the order must match PlayerMainViewModel's constructor.
    PlayerMainViewModel instance = new PlayerMainViewModel(preferencesProvider.get(), playerMainInfoUseCaseProvider.get(), bonusesBalanceUseCaseProvider.get(), gameAuthTokenUseCaseProvider.get());
    // The four injections run after the constructor returns, so the constructor cannot rely on the
    // error parser, Analytics, AnalyticsTracker or error manager.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    // The caller receives the instance only after every injection has been applied.
    return instance;
  }
}
