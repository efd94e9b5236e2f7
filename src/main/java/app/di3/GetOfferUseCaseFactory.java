/*
 * Yields a GetOfferUseCase built by the module from a PartnersBonusesRepository. The factory
 * defers all work to get(), which resolves the repository and calls provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetOfferUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

public final class GetOfferUseCaseFactory implements ae.d_2<GetOfferUseCase> {
  private final UseCaseModule module;

  private final Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider;

  public GetOfferUseCaseFactory(UseCaseModule module,
      Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider) {
    this.module = module;
    this.partnersBonusesRepositoryProvider = partnersBonusesRepositoryProvider;
  }

  /**
   * Static and stateless, so it can build the use case from an existing repository. A null from
   * the module raises NullPointerException.
   */
  public static GetOfferUseCase provideUseCase(UseCaseModule module,
      PartnersBonusesRepository partnersBonusesRepository) {
    return Preconditions.checkNotNull(module.provideGetOfferUseCase(partnersBonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetOfferUseCaseFactory create(UseCaseModule module,
      Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider) {
    return new GetOfferUseCaseFactory(module, partnersBonusesRepositoryProvider);
  }

  @Override
  public GetOfferUseCase get() {
    // Nothing is stored between calls, so the provider and the module are asked each time.
    return provideUseCase(module, partnersBonusesRepositoryProvider.get());
  }
}
