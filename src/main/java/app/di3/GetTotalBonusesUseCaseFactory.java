/*
 * Produces GetTotalBonusesUseCase via UseCaseModule and a BonusesRepository. The factory only
 * stores the module and the repository Provider. get() resolves the repository and calls the
 * static provide method, where the module is invoked and a null result is rejected.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetTotalBonusesUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetTotalBonusesUseCaseFactory implements ae.d_2<GetTotalBonusesUseCase> {
  private final UseCaseModule module;

  private final Provider<BonusesRepository> bonusesRepositoryProvider;

  public GetTotalBonusesUseCaseFactory(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    this.module = module;
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  public static GetTotalBonusesUseCaseFactory create(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    return new GetTotalBonusesUseCaseFactory(module, bonusesRepositoryProvider);
  }

  public static GetTotalBonusesUseCase provideGetTotalBonusesUseCase(UseCaseModule module,
      BonusesRepository bonusesRepository) {
    return Preconditions.checkNotNull(module.provideGetTotalBonusesUseCase(bonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetTotalBonusesUseCase get() {
    // The repository is obtained fresh from the Provider each time, so any scoping of it is the
    // Provider's concern.
    return provideGetTotalBonusesUseCase(module, bonusesRepositoryProvider.get());
  }
}
