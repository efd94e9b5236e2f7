/*
 * Supplies GetReverseCardsUseCase from a ReverseRepository. get() resolves the repository through
 * the stored provider, then the static provide calls UseCaseModule.provideGetReverseCardsUseCase
 * and passes its result, with a message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseCardsUseCase;
import ru.cynetro.syrovel.domain.repository.ReverseRepository;

public final class GetReverseCardsUseCaseFactory implements d_2<GetReverseCardsUseCase> {
  private final UseCaseModule module;

  private final a_2<ReverseRepository> repositoryProvider;

  public GetReverseCardsUseCaseFactory(UseCaseModule module,
      a_2<ReverseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetReverseCardsUseCaseFactory create(UseCaseModule module,
      a_2<ReverseRepository> repositoryProvider) {
    return new GetReverseCardsUseCaseFactory(module, repositoryProvider);
  }

  public static GetReverseCardsUseCase provide(UseCaseModule module,
      ReverseRepository repository) {
    return g_2.c(module.provideGetReverseCardsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReverseCardsUseCase get() {
    // The provider is asked on every call and the module method runs again each time.
    return provide(module, repositoryProvider.get());
  }
}
