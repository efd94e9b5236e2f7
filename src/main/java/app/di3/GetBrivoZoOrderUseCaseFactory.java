/*
 * Supplies a GetBrivoZoOrderUseCase built by the module from a BrivoZoRepository. The factory
 * holds the module and a repository provider, and get() joins them through provideUseCase each
 * time it is called.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoOrderUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

public final class GetBrivoZoOrderUseCaseFactory implements ae.d_2<GetBrivoZoOrderUseCase> {
  private final UseCaseModule module;

  private final Provider<BrivoZoRepository> brivoZoRepositoryProvider;

  public GetBrivoZoOrderUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    this.module = module;
    this.brivoZoRepositoryProvider = brivoZoRepositoryProvider;
  }

  /**
   * checkNotNull guards the module's return value, throwing NullPointerException with this message
   * rather than returning null.
   */
  public static GetBrivoZoOrderUseCase provideUseCase(UseCaseModule module,
      BrivoZoRepository brivoZoRepository) {
    return Preconditions.checkNotNull(module.provideGetBrivoZoOrderUseCase(brivoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetBrivoZoOrderUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    return new GetBrivoZoOrderUseCaseFactory(module, brivoZoRepositoryProvider);
  }

  @Override
  public GetBrivoZoOrderUseCase get() {
    // The provider is queried here, on each call, not when the factory is created.
    return provideUseCase(module, brivoZoRepositoryProvider.get());
  }
}
