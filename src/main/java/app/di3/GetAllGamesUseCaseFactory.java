/*
 * Builds a GetAllGamesUseCase lazily. The constructor and create() only store the module and a
 * GamesDetailRepository provider, and get() resolves the repository and hands both to
 * provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.games.GetAllGamesUseCase;
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository;

public final class GetAllGamesUseCaseFactory implements ae.d_2<GetAllGamesUseCase> {
  private final UseCaseModule module;

  private final Provider<GamesDetailRepository> gamesDetailRepositoryProvider;

  public GetAllGamesUseCaseFactory(UseCaseModule module,
      Provider<GamesDetailRepository> gamesDetailRepositoryProvider) {
    this.module = module;
    this.gamesDetailRepositoryProvider = gamesDetailRepositoryProvider;
  }

  /**
   * Delegates to the module's factory method. A null result makes checkNotNull throw a
   * NullPointerException carrying the message below.
   */
  public static GetAllGamesUseCase provideUseCase(UseCaseModule module,
      GamesDetailRepository gamesDetailRepository) {
    return Preconditions.checkNotNull(module.provideGetAllGamesUseCase(gamesDetailRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetAllGamesUseCaseFactory create(UseCaseModule module,
      Provider<GamesDetailRepository> gamesDetailRepositoryProvider) {
    return new GetAllGamesUseCaseFactory(module, gamesDetailRepositoryProvider);
  }

  @Override
  public GetAllGamesUseCase get() {
    // No result is kept, so each call queries the provider and the module afresh.
    return provideUseCase(module, gamesDetailRepositoryProvider.get());
  }
}
