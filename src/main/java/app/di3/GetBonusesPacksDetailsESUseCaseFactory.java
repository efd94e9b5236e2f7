/*
 * Supplies GetBonusesPacksDetailsESUseCase from a PartnersESRepository, whereas
 * GetBonusesPacksDetailsUseCaseFactory uses a PartnersBonusesRepository. get() obtains the
 * repository from the stored provider. The static provide then calls
 * UseCaseModule.provideGetBonusesPacksDetailsESUseCase and passes the result, with a null-return
 * message, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetBonusesPacksDetailsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

public final class GetBonusesPacksDetailsESUseCaseFactory implements d_2<GetBonusesPacksDetailsESUseCase> {
  private final UseCaseModule module;

  private final a_2<PartnersESRepository> repositoryProvider;

  public GetBonusesPacksDetailsESUseCaseFactory(UseCaseModule module,
      a_2<PartnersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetBonusesPacksDetailsESUseCaseFactory create(UseCaseModule module,
      a_2<PartnersESRepository> repositoryProvider) {
    return new GetBonusesPacksDetailsESUseCaseFactory(module, repositoryProvider);
  }

  public static GetBonusesPacksDetailsESUseCase provide(UseCaseModule module,
      PartnersESRepository repository) {
    return g_2.c(module.provideGetBonusesPacksDetailsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetBonusesPacksDetailsESUseCase get() {
    // Each call asks the provider and the module again, so no use case is kept here between calls.
    return provide(module, repositoryProvider.get());
  }
}
