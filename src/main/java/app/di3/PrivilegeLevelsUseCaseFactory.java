/*
 * Supplies GetPrivilegeLevelsUseCase objects: get() takes a PrivilegeLevelsRepository from its
 * provider and passes it to UseCaseModule.provideGetPrivilegeLevelsUseCase, which builds the use
 * case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.levels.GetPrivilegeLevelsUseCase;
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository;

public final class PrivilegeLevelsUseCaseFactory implements ae.d_2<GetPrivilegeLevelsUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is kept, so the repository is looked up each time get() runs and not at
   * construction.
   */
  private final Provider<PrivilegeLevelsRepository> repositoryProvider;

  public PrivilegeLevelsUseCaseFactory(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PrivilegeLevelsUseCaseFactory create(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> repositoryProvider) {
    return new PrivilegeLevelsUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold the repository and need no factory.
   */
  public static GetPrivilegeLevelsUseCase provideUseCase(UseCaseModule module,
      PrivilegeLevelsRepository repository) {
    // checkNotNull throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(module.provideGetPrivilegeLevelsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call repeats the lookup and the module call.
   */
  @Override
  public GetPrivilegeLevelsUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
