/*
 * Supplies GetPersonalRecommendationUseCase, built by UseCaseModule from a BonusesRepository. The
 * same repository type also feeds GetTotalBonusesUseCaseFactory, and each factory resolves it from
 * its own Provider. get() resolves the repository, then the static provide method calls the module
 * and checks the result for null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetPersonalRecommendationUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetPersonalRecommendationUseCaseFactory implements ae.d_2<GetPersonalRecommendationUseCase> {
  private final UseCaseModule module;

  private final Provider<BonusesRepository> bonusesRepositoryProvider;

  public GetPersonalRecommendationUseCaseFactory(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    this.module = module;
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  public static GetPersonalRecommendationUseCaseFactory create(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    return new GetPersonalRecommendationUseCaseFactory(module, bonusesRepositoryProvider);
  }

  public static GetPersonalRecommendationUseCase provideGetPersonalRecommendationUseCase(
      UseCaseModule module, BonusesRepository bonusesRepository) {
    // On a null result, checkNotNull throws a NullPointerException with this message, so get()
    // either returns a non-null use case or throws.
    return Preconditions.checkNotNull(module.provideGetPersonalRecommendationUseCase(bonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPersonalRecommendationUseCase get() {
    return provideGetPersonalRecommendationUseCase(module, bonusesRepositoryProvider.get());
  }
}
