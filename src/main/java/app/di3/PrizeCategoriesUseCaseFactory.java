/*
 * Produces GetPrizeCategoriesUseCase objects on demand: get() pulls a PrizesRepository from the
 * held provider and hands it to UseCaseModule.provideGetPrizeCategoriesUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.prizes.GetPrizeCategoriesUseCase;
import ru.cynetro.syrovel.domain.repository.PrizesRepository;

public final class PrizeCategoriesUseCaseFactory implements ae.d_2<GetPrizeCategoriesUseCase> {
  private final UseCaseModule module;

  /**
   * Read on each get() call, so the repository is resolved lazily and again for every request.
   */
  private final Provider<PrizesRepository> repositoryProvider;

  public PrizeCategoriesUseCaseFactory(UseCaseModule module,
      Provider<PrizesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PrizeCategoriesUseCaseFactory create(UseCaseModule module,
      Provider<PrizesRepository> repositoryProvider) {
    return new PrizeCategoriesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, letting a caller that already holds a PrizesRepository skip creating this factory.
   */
  public static GetPrizeCategoriesUseCase provideUseCase(UseCaseModule module,
      PrizesRepository repository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetPrizeCategoriesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No earlier result is reused.
   */
  @Override
  public GetPrizeCategoriesUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
