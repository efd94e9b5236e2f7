/*
 * Produces a GetOfferESUseCase from a PartnersESRepository. The stored provider is asked for the
 * repository inside get(), which passes it and the module to provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetOfferESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

public final class GetOfferESUseCaseFactory implements ae.d_2<GetOfferESUseCase> {
  private final UseCaseModule module;

  private final Provider<PartnersESRepository> partnersRepositoryProvider;

  public GetOfferESUseCaseFactory(UseCaseModule module,
      Provider<PartnersESRepository> partnersRepositoryProvider) {
    this.module = module;
    this.partnersRepositoryProvider = partnersRepositoryProvider;
  }

  /**
   * The module builds the use case, and checkNotNull rejects a null result with a
   * NullPointerException carrying this message.
   */
  public static GetOfferESUseCase provideUseCase(UseCaseModule module,
      PartnersESRepository partnersRepository) {
    return Preconditions.checkNotNull(module.provideGetOfferESUseCase(partnersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetOfferESUseCaseFactory create(UseCaseModule module,
      Provider<PartnersESRepository> partnersRepositoryProvider) {
    return new GetOfferESUseCaseFactory(module, partnersRepositoryProvider);
  }

  @Override
  public GetOfferESUseCase get() {
    // Each call goes back to the provider and the module, as nothing is cached in this class.
    return provideUseCase(module, partnersRepositoryProvider.get());
  }
}
