/*
 * Supplies GetTotalBonusesESUseCase from UseCaseModule using a BonusesESRepository, a separate
 * repository type from the BonusesRepository behind GetTotalBonusesUseCaseFactory. get() resolves
 * the repository from its Provider and delegates to the static provide method, which calls the
 * module and rejects null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetTotalBonusesESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository;

public final class GetTotalBonusesESUseCaseFactory implements ae.d_2<GetTotalBonusesESUseCase> {
  private final UseCaseModule module;

  private final Provider<BonusesESRepository> bonusesESRepositoryProvider;

  public GetTotalBonusesESUseCaseFactory(UseCaseModule module,
      Provider<BonusesESRepository> bonusesESRepositoryProvider) {
    this.module = module;
    this.bonusesESRepositoryProvider = bonusesESRepositoryProvider;
  }

  public static GetTotalBonusesESUseCaseFactory create(UseCaseModule module,
      Provider<BonusesESRepository> bonusesESRepositoryProvider) {
    return new GetTotalBonusesESUseCaseFactory(module, bonusesESRepositoryProvider);
  }

  public static GetTotalBonusesESUseCase provideGetTotalBonusesESUseCase(UseCaseModule module,
      BonusesESRepository bonusesESRepository) {
    // checkNotNull raises this NullPointerException message only when the module hands back null.
    return Preconditions.checkNotNull(module.provideGetTotalBonusesESUseCase(bonusesESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetTotalBonusesESUseCase get() {
    // No instance is kept, so two get() calls make two module calls.
    return provideGetTotalBonusesESUseCase(module, bonusesESRepositoryProvider.get());
  }
}
