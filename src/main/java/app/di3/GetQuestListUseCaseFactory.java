/*
 * Produces a GetQuestListUseCase from a PrivilegeLevelsRepository. create() captures the module
 * and the repository provider, and get() fetches the repository and has the module build the use
 * case through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.levels.GetQuestListUseCase;
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository;

public final class GetQuestListUseCaseFactory implements ae.d_2<GetQuestListUseCase> {
  private final UseCaseModule module;

  private final Provider<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider;

  public GetQuestListUseCaseFactory(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider) {
    this.module = module;
    this.privilegeLevelsRepositoryProvider = privilegeLevelsRepositoryProvider;
  }

  /**
   * Static, so a repository already in hand can be used directly. checkNotNull throws
   * NullPointerException if the module returns null.
   */
  public static GetQuestListUseCase provideUseCase(UseCaseModule module,
      PrivilegeLevelsRepository privilegeLevelsRepository) {
    return Preconditions.checkNotNull(module.provideGetQuestListUseCase(privilegeLevelsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetQuestListUseCaseFactory create(UseCaseModule module,
      Provider<PrivilegeLevelsRepository> privilegeLevelsRepositoryProvider) {
    return new GetQuestListUseCaseFactory(module, privilegeLevelsRepositoryProvider);
  }

  @Override
  public GetQuestListUseCase get() {
    // Each call goes back to the provider and the module, and no instance is stored.
    return provideUseCase(module, privilegeLevelsRepositoryProvider.get());
  }
}
