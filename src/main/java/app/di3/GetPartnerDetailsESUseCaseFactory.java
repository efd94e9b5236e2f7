/*
 * Obtains a GetPartnerDetailsESUseCase by sending a PartnersESRepository through UseCaseModule and
 * rejecting null. get() resolves the repository per call and hands it to the static provide
 * method, which holds the only construction path.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository;

/**
 * Builds GetPartnerDetailsESUseCase through UseCaseModule. The PartnersESRepository provider is
 * held, not resolved, until get() is called.
 */
public final class GetPartnerDetailsESUseCaseFactory implements ae.d_2<GetPartnerDetailsESUseCase> {
  /**
   * Its provideGetPartnerDetailsESUseCase decides what instance comes back; this class adds only
   * the null check.
   */
  private final UseCaseModule module;

  private final Provider<PartnersESRepository> repositoryProvider;

  public GetPartnerDetailsESUseCaseFactory(UseCaseModule module,
      Provider<PartnersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetPartnerDetailsESUseCaseFactory create(UseCaseModule module,
      Provider<PartnersESRepository> repositoryProvider) {
    return new GetPartnerDetailsESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance by anyone already holding the repository.
   */
  public static GetPartnerDetailsESUseCase provideGetPartnerDetailsESUseCase(UseCaseModule instance,
      PartnersESRepository repository) {
    // A null answer throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGetPartnerDetailsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPartnerDetailsESUseCase get() {
    // Repository lookup and module call are repeated on every invocation.
    return provideGetPartnerDetailsESUseCase(module, repositoryProvider.get());
  }
}
