/*
 * Hands out GetBrivoZoOfferUseCase objects made by UseCaseModule. The static provide method is the
 * single place that calls the module, and both get() and outside callers go through it. get() only
 * adds the step of resolving the BrivoZoRepository from the stored Provider first. Nothing is
 * cached between calls.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOfferUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

/**
 * Supplies a GetBrivoZoOfferUseCase from BrivoZoRepository. It is not the ES variant, which
 * uses BrivoZoESRepository.
 */
public final class GetBrivoZoOfferUseCaseFactory implements ae.d_2<GetBrivoZoOfferUseCase> {
  private final UseCaseModule module;

  private final Provider<BrivoZoRepository> brivoZoRepositoryProvider;

  public GetBrivoZoOfferUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    this.module = module;
    this.brivoZoRepositoryProvider = brivoZoRepositoryProvider;
  }

  public static GetBrivoZoOfferUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    return new GetBrivoZoOfferUseCaseFactory(module, brivoZoRepositoryProvider);
  }

  public static GetBrivoZoOfferUseCase provideGetBrivoZoOfferUseCase(UseCaseModule module,
      BrivoZoRepository brivoZoRepository) {
    // checkNotNull returns the value unchanged when it is non-null; a null from the module raises
    // a NullPointerException with this text.
    return Preconditions.checkNotNull(module.provideGetBrivoZoOfferUseCase(brivoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetBrivoZoOfferUseCase get() {
    return provideGetBrivoZoOfferUseCase(module, brivoZoRepositoryProvider.get());
  }
}
