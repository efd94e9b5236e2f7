/*
 * Provides a GetCurrentLevelUseCase from a PrivilegeLevelsRepository. The repository comes from
 * the stored provider when get() runs and is passed with the module into provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.levels.GetCurrentLevelUseCase;
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository;

public final class GetCurrentLevelUseCaseFactory implements ae.d_2<GetCurrentLevelUseCase> {
  private final UseCaseModule module;

  private final Provider<PrivilegeLevelsRepository> repositoryProvider;

  public GetCurrentLevelUseCaseFactory(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module does the construction. checkNotNull makes a null result fail fast with
   * NullPointerException and the given message.
   */
  public static GetCurrentLevelUseCase provideUseCase(UseCaseModule module,
      PrivilegeLevelsRepository repository) {
    return Preconditions.checkNotNull(module.provideGetCurrentLevelUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetCurrentLevelUseCaseFactory create(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    return new GetCurrentLevelUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public GetCurrentLevelUseCase get() {
    // Each call resolves the repository anew and goes back to the module, because this class holds
    // no built result.
    return provideUseCase(module, repositoryProvider.get());
  }
}
