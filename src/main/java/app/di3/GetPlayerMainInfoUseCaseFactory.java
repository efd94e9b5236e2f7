/*
 * Creates a GetPlayerMainInfoUseCase from a PlayerMainRepository. The factory stores the module
 * and the repository provider, and get() resolves the repository and hands both to provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.playerMain.GetPlayerMainInfoUseCase;
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository;

public final class GetPlayerMainInfoUseCaseFactory implements ae.d_2<GetPlayerMainInfoUseCase> {
  private final UseCaseModule module;

  private final Provider<PlayerMainRepository> playerMainRepositoryProvider;

  public GetPlayerMainInfoUseCaseFactory(UseCaseModule module,
      Provider<PlayerMainRepository> playerMainRepositoryProvider) {
    this.module = module;
    this.playerMainRepositoryProvider = playerMainRepositoryProvider;
  }

  /**
   * The module's result is guarded by checkNotNull, so a null return throws NullPointerException
   * instead of being returned.
   */
  public static GetPlayerMainInfoUseCase provideUseCase(UseCaseModule module,
      PlayerMainRepository playerMainRepository) {
    return Preconditions.checkNotNull(module.provideGetPlayerMainInfoUseCase(playerMainRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetPlayerMainInfoUseCaseFactory create(UseCaseModule module,
      Provider<PlayerMainRepository> playerMainRepositoryProvider) {
    return new GetPlayerMainInfoUseCaseFactory(module, playerMainRepositoryProvider);
  }

  @Override
  public GetPlayerMainInfoUseCase get() {
    // Called for each request. The repository and the use case are obtained anew every time,
    // because nothing is cached.
    return provideUseCase(module, playerMainRepositoryProvider.get());
  }
}
