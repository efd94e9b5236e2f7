/*
 * Produces a GetAllImpressionsBlocksUseCase from an ImpressionsRepository. create() wraps the
 * module and the repository provider in a new factory, and get() fetches the repository at call
 * time and passes it through provideUseCase to the module.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.impressions.GetAllImpressionsBlocksUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class GetAllImpressionsBlocksUseCaseFactory implements ae.d_2<GetAllImpressionsBlocksUseCase> {
  private final UseCaseModule module;

  private final Provider<ImpressionsRepository> impressionsRepositoryProvider;

  public GetAllImpressionsBlocksUseCaseFactory(UseCaseModule module,
      Provider<ImpressionsRepository> impressionsRepositoryProvider) {
    this.module = module;
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
  }

  /**
   * Can be used without a factory instance when a repository is already at hand. checkNotNull
   * turns a null from the module into a NullPointerException with this message.
   */
  public static GetAllImpressionsBlocksUseCase provideUseCase(UseCaseModule module,
      ImpressionsRepository impressionsRepository) {
    return Preconditions.checkNotNull(module.provideGetAllImpressionsBlocksUseCase(impressionsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetAllImpressionsBlocksUseCaseFactory create(UseCaseModule module,
      Provider<ImpressionsRepository> impressionsRepositoryProvider) {
    return new GetAllImpressionsBlocksUseCaseFactory(module, impressionsRepositoryProvider);
  }

  @Override
  public GetAllImpressionsBlocksUseCase get() {
    // Does a fresh lookup on every call, because this class stores no built use case.
    return provideUseCase(module, impressionsRepositoryProvider.get());
  }
}
