/*
 * Dagger factory for GetBrivoZoUserInfoUseCase. Each get() takes a BrivoZoRepository from the
 * stored provider and hands it, with the stored UseCaseModule, to provideUseCase, which calls the
 * module's provide method.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoUserInfoUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

public final class BrivoZoUserInfoUseCaseFactory implements ae.d_2<GetBrivoZoUserInfoUseCase> {
  private final UseCaseModule module;

  private final Provider<BrivoZoRepository> brivoZoRepositoryProvider;

  public BrivoZoUserInfoUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    this.module = module;
    this.brivoZoRepositoryProvider = brivoZoRepositoryProvider;
  }

  public static GetBrivoZoUserInfoUseCase provideUseCase(UseCaseModule module,
      BrivoZoRepository brivoZoRepository) {
    // The module must not return null; if it does, checkNotNull throws with this message.
    return Preconditions.checkNotNull(module.provideGetBrivoZoUserInfoUseCase(brivoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BrivoZoUserInfoUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    return new BrivoZoUserInfoUseCaseFactory(module, brivoZoRepositoryProvider);
  }

  @Override
  public GetBrivoZoUserInfoUseCase get() {
    // The repository is read from its provider at call time, not when the factory is built.
    return provideUseCase(module, brivoZoRepositoryProvider.get());
  }
}
