/*
 * Supplies GetWhiteLabelDetailsUseCase from the WhiteLabelConfigRepository type that
 * GetWhiteLabelConfigUseCaseFactory also takes. get() pulls the repository from the stored
 * provider, and provide hands UseCaseModule.provideGetWhiteLabelDetailsUseCase's result, with a
 * message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

public final class GetWhiteLabelDetailsUseCaseFactory implements d_2<GetWhiteLabelDetailsUseCase> {
  private final UseCaseModule module;

  private final a_2<WhiteLabelConfigRepository> repositoryProvider;

  public GetWhiteLabelDetailsUseCaseFactory(UseCaseModule module,
      a_2<WhiteLabelConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetWhiteLabelDetailsUseCaseFactory create(UseCaseModule module,
      a_2<WhiteLabelConfigRepository> repositoryProvider) {
    return new GetWhiteLabelDetailsUseCaseFactory(module, repositoryProvider);
  }

  public static GetWhiteLabelDetailsUseCase provide(UseCaseModule module,
      WhiteLabelConfigRepository repository) {
    return g_2.c(module.provideGetWhiteLabelDetailsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWhiteLabelDetailsUseCase get() {
    // Every call resolves the repository first and then runs the module method, with nothing
    // cached.
    return provide(module, repositoryProvider.get());
  }
}
