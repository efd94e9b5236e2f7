/*
 * Turns UseCaseModule's GetBrivoZoOfferESUseCase binding into a Factory that the graph can call.
 * Its state is the module and a BrivoZoESRepository Provider, both set once and final. get()
 * resolves the repository, then calls the static provide method. That method asks the module for
 * the use case and throws a NullPointerException if the module returns null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoOfferESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository;

/**
 * Supplies a GetBrivoZoOfferESUseCase from UseCaseModule using the BrivoZoESRepository. It is
 * distinct from GetBrivoZoOfferUseCase, which uses BrivoZoRepository.
 */
public final class GetBrivoZoOfferESUseCaseFactory implements Factory<GetBrivoZoOfferESUseCase> {
  private final UseCaseModule module;

  /**
   * This Provider is queried on each get() call; the factory keeps no reference to a repository it
   * resolved earlier.
   */
  private final Provider<BrivoZoESRepository> brivoZoESRepositoryProvider;

  public GetBrivoZoOfferESUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoESRepository> brivoZoESRepositoryProvider) {
    this.module = module;
    this.brivoZoESRepositoryProvider = brivoZoESRepositoryProvider;
  }

  public static GetBrivoZoOfferESUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoESRepository> brivoZoESRepositoryProvider) {
    return new GetBrivoZoOfferESUseCaseFactory(module, brivoZoESRepositoryProvider);
  }

  public static GetBrivoZoOfferESUseCase provideGetBrivoZoOfferESUseCase(UseCaseModule module,
      BrivoZoESRepository brivoZoESRepository) {
    return Preconditions.checkNotNull(module.provideGetBrivoZoOfferESUseCase(brivoZoESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetBrivoZoOfferESUseCase get() {
    return provideGetBrivoZoOfferESUseCase(module, brivoZoESRepositoryProvider.get());
  }
}
