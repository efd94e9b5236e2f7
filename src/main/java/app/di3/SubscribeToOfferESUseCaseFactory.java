/*
 * Supplies SubscribeToOfferESUseCase by passing a PartnersESRepository into UseCaseModule and
 * null-checking the result. get() resolves the repository and delegates to the static provide
 * method, which callers holding a repository may also use directly.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.SubscribeToOfferESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

/**
 * Builds SubscribeToOfferESUseCase through UseCaseModule. The PartnersESRepository provider is
 * kept unresolved until get() runs.
 */
public final class SubscribeToOfferESUseCaseFactory implements ae.d_2<SubscribeToOfferESUseCase> {
  /**
   * Its provideSubscribeToOfferESUseCase does the construction; this class adds only lookup and
   * the null check.
   */
  private final UseCaseModule module;

  private final Provider<PartnersESRepository> repositoryProvider;

  public SubscribeToOfferESUseCaseFactory(UseCaseModule module,
      Provider<PartnersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SubscribeToOfferESUseCaseFactory create(UseCaseModule module,
      Provider<PartnersESRepository> repositoryProvider) {
    return new SubscribeToOfferESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Needs no factory instance, only the module and a repository.
   */
  public static SubscribeToOfferESUseCase provideSubscribeToOfferESUseCase(UseCaseModule instance,
      PartnersESRepository repository) {
    // A null from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubscribeToOfferESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeToOfferESUseCase get() {
    // Each call resolves the repository again and asks the module anew.
    return provideSubscribeToOfferESUseCase(module, repositoryProvider.get());
  }
}
