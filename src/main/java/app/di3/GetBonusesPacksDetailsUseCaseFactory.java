/*
 * Supplies GetBonusesPacksDetailsUseCase from a PartnersBonusesRepository; the ES variant in
 * GetBonusesPacksDetailsESUseCaseFactory takes a PartnersESRepository instead. get() resolves the
 * repository through the stored provider. provide then calls
 * UseCaseModule.provideGetBonusesPacksDetailsUseCase and hands the result, with a null-return
 * message, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetBonusesPacksDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

public final class GetBonusesPacksDetailsUseCaseFactory implements d_2<GetBonusesPacksDetailsUseCase> {
  private final UseCaseModule module;

  private final a_2<PartnersBonusesRepository> repositoryProvider;

  public GetBonusesPacksDetailsUseCaseFactory(UseCaseModule module,
      a_2<PartnersBonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetBonusesPacksDetailsUseCaseFactory create(UseCaseModule module,
      a_2<PartnersBonusesRepository> repositoryProvider) {
    return new GetBonusesPacksDetailsUseCaseFactory(module, repositoryProvider);
  }

  public static GetBonusesPacksDetailsUseCase provide(UseCaseModule module,
      PartnersBonusesRepository repository) {
    return g_2.c(module.provideGetBonusesPacksDetailsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetBonusesPacksDetailsUseCase get() {
    // The repository is resolved first, on every call; nothing is stored between calls.
    return provide(module, repositoryProvider.get());
  }
}
