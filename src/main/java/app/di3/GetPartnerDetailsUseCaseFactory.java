/*
 * Creates a GetPartnerDetailsUseCase through UseCaseModule from a PartnersBonusesRepository and
 * refuses null results. The static provide method carries the logic; get() only supplies it a
 * repository fetched at call time.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

/**
 * Builds GetPartnerDetailsUseCase through UseCaseModule. PartnersBonusesRepository is fetched
 * only when get() runs, never at construction.
 */
public final class GetPartnerDetailsUseCaseFactory implements ae.d_2<GetPartnerDetailsUseCase> {
  /**
   * Stays the same for the life of this factory and is used by every get().
   */
  private final UseCaseModule module;

  private final Provider<PartnersBonusesRepository> repositoryProvider;

  public GetPartnerDetailsUseCaseFactory(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetPartnerDetailsUseCaseFactory create(UseCaseModule module,
      Provider<PartnersBonusesRepository> repositoryProvider) {
    return new GetPartnerDetailsUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Lets code that already holds the repository bypass the provider.
   */
  public static GetPartnerDetailsUseCase provideGetPartnerDetailsUseCase(UseCaseModule instance,
      PartnersBonusesRepository repository) {
    // NullPointerException with this message replaces any null the module returns.
    return Preconditions.checkNotNull(instance.provideGetPartnerDetailsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPartnerDetailsUseCase get() {
    // Fetches the repository anew each time; no instance is held here.
    return provideGetPartnerDetailsUseCase(module, repositoryProvider.get());
  }
}
