/*
 * Supplies GetGameAuthTokenUseCase built from a GameAuthTokenRepository. get() takes the
 * repository from the stored provider and passes it to the static provide. provide calls
 * UseCaseModule.provideGetGameAuthTokenUseCase and sends the result, together with a message about
 * null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.games.GetGameAuthTokenUseCase;
import ru.cynetro.syrovel.domain.repository.GameAuthTokenRepository;

public final class GetGameAuthTokenUseCaseFactory implements d_2<GetGameAuthTokenUseCase> {
  private final UseCaseModule module;

  private final a_2<GameAuthTokenRepository> repositoryProvider;

  public GetGameAuthTokenUseCaseFactory(UseCaseModule module,
      a_2<GameAuthTokenRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetGameAuthTokenUseCaseFactory create(UseCaseModule module,
      a_2<GameAuthTokenRepository> repositoryProvider) {
    return new GetGameAuthTokenUseCaseFactory(module, repositoryProvider);
  }

  public static GetGameAuthTokenUseCase provide(UseCaseModule module,
      GameAuthTokenRepository repository) {
    return g_2.c(module.provideGetGameAuthTokenUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetGameAuthTokenUseCase get() {
    // No instance is kept, so every call resolves the repository and runs the module method again.
    return provide(module, repositoryProvider.get());
  }
}
