/*
 * Supplies GetBonusesCombinedUseCase built from a BonusesRepository. get() resolves the repository
 * through the stored provider, then provide calls UseCaseModule.provideGetBonusesCombinedUseCase
 * and hands its result, with a message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetBonusesCombinedUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetBonusesCombinedUseCaseFactory implements d_2<GetBonusesCombinedUseCase> {
  private final UseCaseModule module;

  private final a_2<BonusesRepository> repositoryProvider;

  public GetBonusesCombinedUseCaseFactory(UseCaseModule module,
      a_2<BonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetBonusesCombinedUseCase provide(UseCaseModule module,
      BonusesRepository repository) {
    return g_2.c(module.provideGetBonusesCombinedUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetBonusesCombinedUseCaseFactory create(UseCaseModule module,
      a_2<BonusesRepository> repositoryProvider) {
    return new GetBonusesCombinedUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public GetBonusesCombinedUseCase get() {
    // The repository is fetched before the module is called, and nothing is cached between calls.
    return provide(module, repositoryProvider.get());
  }
}
