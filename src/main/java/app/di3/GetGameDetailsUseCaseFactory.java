/*
 * Supplies GetGameDetailsUseCase from a GamesDetailRepository. get() resolves that repository
 * through the stored provider. The static provide then asks
 * UseCaseModule.provideGetGameDetailsUseCase for the use case and passes it, with a null-return
 * message, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.games.GetGameDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository;

public final class GetGameDetailsUseCaseFactory implements d_2<GetGameDetailsUseCase> {
  private final UseCaseModule module;

  private final a_2<GamesDetailRepository> repositoryProvider;

  public GetGameDetailsUseCaseFactory(UseCaseModule module,
      a_2<GamesDetailRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetGameDetailsUseCaseFactory create(UseCaseModule module,
      a_2<GamesDetailRepository> repositoryProvider) {
    return new GetGameDetailsUseCaseFactory(module, repositoryProvider);
  }

  public static GetGameDetailsUseCase provide(UseCaseModule module,
      GamesDetailRepository repository) {
    return g_2.c(module.provideGetGameDetailsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetGameDetailsUseCase get() {
    // Every call resolves the repository afresh; this class caches nothing.
    return provide(module, repositoryProvider.get());
  }
}
