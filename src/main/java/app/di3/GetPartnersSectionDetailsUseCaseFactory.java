/*
 * Provides GetPartnersSectionDetailsUseCase: get() resolves a PartnersBonusesRepository from its
 * provider and passes it, with the stored UseCaseModule, to the static provide method. That method
 * returns the module's result after Preconditions.checkNotNull.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnersSectionDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository;

public final class GetPartnersSectionDetailsUseCaseFactory implements Factory<GetPartnersSectionDetailsUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Stored as a Provider rather than a repository, so nothing is fetched until get() runs, and
   * each call fetches again.
   */
  private final Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider;

  public GetPartnersSectionDetailsUseCaseFactory(UseCaseModule useCaseModule,
      Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.partnersBonusesRepositoryProvider = partnersBonusesRepositoryProvider;
  }

  @Override
  public GetPartnersSectionDetailsUseCase get() {
    return provideGetPartnersSectionDetailsUseCase(useCaseModule, partnersBonusesRepositoryProvider.get());
  }

  public static GetPartnersSectionDetailsUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<PartnersBonusesRepository> partnersBonusesRepositoryProvider) {
    return new GetPartnersSectionDetailsUseCaseFactory(useCaseModule, partnersBonusesRepositoryProvider);
  }

  /**
   * Does the construction without a factory instance. The module must not be null, because its
   * method is called on it directly.
   */
  public static GetPartnersSectionDetailsUseCase provideGetPartnersSectionDetailsUseCase(
      UseCaseModule instance, PartnersBonusesRepository partnersBonusesRepository) {
    return Preconditions.checkNotNull(instance.provideGetPartnersSectionDetailsUseCase(partnersBonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
