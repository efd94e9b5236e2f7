/*
 * Builds a ChangeCategoriesUseCase from UseCaseModule each time get() runs. It takes a
 * PrivilegeLevelsRepository from the stored provider and null-checks what the module returns. The
 * static create and provideUseCase let callers build the factory or the value without calling the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.levels.ChangeCategoriesUseCase;
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository;

public final class ChangeCategoriesUseCaseFactory implements ae.d_2<ChangeCategoriesUseCase> {
  private final UseCaseModule module;

  /**
   * Nothing is fetched from this provider until get() is called.
   */
  private final Provider<PrivilegeLevelsRepository> repositoryProvider;

  public ChangeCategoriesUseCaseFactory(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangeCategoriesUseCase provideUseCase(UseCaseModule module,
      PrivilegeLevelsRepository repository) {
    // checkNotNull returns its argument unchanged, or throws NullPointerException carrying this
    // message if the module gave null.
    return Preconditions.checkNotNull(module.provideChangeCategoriesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeCategoriesUseCaseFactory create(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    return new ChangeCategoriesUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangeCategoriesUseCase get() {
    // The provider is called first; its result is the only per-call input, since the module is
    // fixed at construction.
    return provideUseCase(module, repositoryProvider.get());
  }
}
