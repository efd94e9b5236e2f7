package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

/**
 * Builds SubscribeToOfferESUseCase through UseCaseFactory. The PartnersESRepository provider is
 * kept unresolved until get() runs.
 */
public final class SubscribeToOfferESUseCaseFactory implements Factory<SubscribeToOfferESUseCase> {
  private final UseCaseFactory module;

  private final Provider<PartnersESRepository> repositoryProvider;

  public SubscribeToOfferESUseCaseFactory(UseCaseFactory module,
      Provider<PartnersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SubscribeToOfferESUseCaseFactory create(UseCaseFactory module,
      Provider<PartnersESRepository> repositoryProvider) {
    return new SubscribeToOfferESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static path for callers holding the repository already. A null result throws
   * NullPointerException with this message.
   */
  public static SubscribeToOfferESUseCase provideSubscribeToOfferESUseCase(UseCaseFactory instance,
      PartnersESRepository repository) {
    return Preconditions.checkNotNull(instance.provideSubscribeToOfferESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeToOfferESUseCase get() {
    // Every call resolves the repository and invokes the module again, with nothing kept between
    // calls.
    return provideSubscribeToOfferESUseCase(module, repositoryProvider.get());
  }
}
