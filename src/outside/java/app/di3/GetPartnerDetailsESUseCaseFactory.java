package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

/**
 * Builds GetPartnerDetailsESUseCase through UseCaseFactory. The PartnersESRepository provider is
 * held, not resolved, until get() is called.
 */
public final class GetPartnerDetailsESUseCaseFactory implements Factory<GetPartnerDetailsESUseCase> {
  private final UseCaseFactory module;

  private final Provider<PartnersESRepository> repositoryProvider;

  public GetPartnerDetailsESUseCaseFactory(UseCaseFactory module,
      Provider<PartnersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetPartnerDetailsESUseCaseFactory create(UseCaseFactory module,
      Provider<PartnersESRepository> repositoryProvider) {
    return new GetPartnerDetailsESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Lets a caller that already holds the repository use the module directly. A null result throws
   * NullPointerException with this message.
   */
  public static GetPartnerDetailsESUseCase provideGetPartnerDetailsESUseCase(UseCaseFactory instance,
      PartnersESRepository repository) {
    return Preconditions.checkNotNull(instance.provideGetPartnerDetailsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPartnerDetailsESUseCase get() {
    // Each call resolves the repository and invokes the module anew.
    return provideGetPartnerDetailsESUseCase(module, repositoryProvider.get());
  }
}
