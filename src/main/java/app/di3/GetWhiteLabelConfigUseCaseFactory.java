/*
 * Supplies GetWhiteLabelConfigUseCase from a WhiteLabelConfigRepository, the same type
 * GetWhiteLabelDetailsUseCaseFactory takes. get() resolves the repository through the stored
 * provider, and provide passes UseCaseModule.provideGetWhiteLabelConfigUseCase's result with a
 * null-return message to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

public final class GetWhiteLabelConfigUseCaseFactory implements d_2<GetWhiteLabelConfigUseCase> {
  private final UseCaseModule module;

  private final a_2<WhiteLabelConfigRepository> repositoryProvider;

  public GetWhiteLabelConfigUseCaseFactory(UseCaseModule module,
      a_2<WhiteLabelConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetWhiteLabelConfigUseCaseFactory create(UseCaseModule module,
      a_2<WhiteLabelConfigRepository> repositoryProvider) {
    return new GetWhiteLabelConfigUseCaseFactory(module, repositoryProvider);
  }

  public static GetWhiteLabelConfigUseCase provide(UseCaseModule module,
      WhiteLabelConfigRepository repository) {
    return g_2.c(module.provideGetWhiteLabelConfigUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWhiteLabelConfigUseCase get() {
    // Both the provider and the module are called again each time; no result is kept here.
    return provide(module, repositoryProvider.get());
  }
}
