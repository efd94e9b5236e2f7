/*
 * Produces GetPartnersSectionsListESUseCase by resolving a PartnersESRepository on each get() and
 * letting UseCaseModule build the use case from it.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnersSectionsListESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

public final class GetPartnersSectionsListESUseCaseFactory implements Factory<GetPartnersSectionsListESUseCase> {
  /**
   * Shared by every get(). The use case comes from this module's
   * provideGetPartnersSectionsListESUseCase method.
   */
  private final UseCaseModule useCaseModule;

  private final Provider<PartnersESRepository> partnersESRepositoryProvider;

  public GetPartnersSectionsListESUseCaseFactory(UseCaseModule useCaseModule,
      Provider<PartnersESRepository> partnersESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.partnersESRepositoryProvider = partnersESRepositoryProvider;
  }

  @Override
  public GetPartnersSectionsListESUseCase get() {
    // The provider call is evaluated first, so if resolving the repository fails, get() stops
    // before the module is reached.
    return provideGetPartnersSectionsListESUseCase(useCaseModule, partnersESRepositoryProvider.get());
  }

  public static GetPartnersSectionsListESUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<PartnersESRepository> partnersESRepositoryProvider) {
    return new GetPartnersSectionsListESUseCaseFactory(useCaseModule, partnersESRepositoryProvider);
  }

  public static GetPartnersSectionsListESUseCase provideGetPartnersSectionsListESUseCase(
      UseCaseModule instance, PartnersESRepository partnersESRepository) {
    // The module's return value goes through Preconditions.checkNotNull before it leaves this
    // method.
    return Preconditions.checkNotNull(instance.provideGetPartnersSectionsListESUseCase(partnersESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
