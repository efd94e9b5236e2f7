/*
 * Supplies a GetPlayerTasksUseCase built by the module from a PlayerRepository. get() pulls the
 * repository from the provider at call time and sends it through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.player.GetPlayerTasksUseCase;
import ru.cynetro.syrovel.domain.repository.PlayerRepository;

public final class GetPlayerTasksUseCaseFactory implements ae.d_2<GetPlayerTasksUseCase> {
  private final UseCaseModule module;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  public GetPlayerTasksUseCaseFactory(UseCaseModule module,
      Provider<PlayerRepository> playerRepositoryProvider) {
    this.module = module;
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  /**
   * A null from the module's method is turned into a NullPointerException with the given message.
   */
  public static GetPlayerTasksUseCase provideUseCase(UseCaseModule module,
      PlayerRepository playerRepository) {
    return Preconditions.checkNotNull(module.provideGetPlayerTasksUseCase(playerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetPlayerTasksUseCaseFactory create(UseCaseModule module,
      Provider<PlayerRepository> playerRepositoryProvider) {
    return new GetPlayerTasksUseCaseFactory(module, playerRepositoryProvider);
  }

  @Override
  public GetPlayerTasksUseCase get() {
    // No result is kept, so each call repeats the lookup and the construction request.
    return provideUseCase(module, playerRepositoryProvider.get());
  }
}
