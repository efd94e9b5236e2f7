/*
 * Produces GetImpressionsPagedBlockContentUseCase objects: get() fetches an ImpressionsRepository
 * from its provider and passes it to UseCaseModule.provideGetImpressionsPagedBlockContentUseCase
 * to build the use case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsPagedBlockContentUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class ImpressionsPagedBlockContentUseCaseFactory implements ae.d_2<GetImpressionsPagedBlockContentUseCase> {
  private final UseCaseModule module;

  /**
   * The provider is kept instead of a repository, so the lookup is deferred until get() runs and
   * repeated on every call.
   */
  private final Provider<ImpressionsRepository> repositoryProvider;

  public ImpressionsPagedBlockContentUseCaseFactory(UseCaseModule module,
      Provider<ImpressionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ImpressionsPagedBlockContentUseCaseFactory create(UseCaseModule module,
      Provider<ImpressionsRepository> repositoryProvider) {
    return new ImpressionsPagedBlockContentUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so a caller holding a repository can build the use case directly, without creating
   * this factory.
   */
  public static GetImpressionsPagedBlockContentUseCase provideUseCase(UseCaseModule module,
      ImpressionsRepository repository) {
    // A null from the module is rejected here with NullPointerException and this message instead
    // of being returned.
    return Preconditions.checkNotNull(module.provideGetImpressionsPagedBlockContentUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call repeats both steps; this class caches nothing.
   */
  @Override
  public GetImpressionsPagedBlockContentUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
