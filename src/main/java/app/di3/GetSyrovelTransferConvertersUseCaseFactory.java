/*
 * Supplies GetSyrovelTransferConvertersUseCase to the graph. get() resolves a repository through
 * the stored provider, then hands it to the static provide. provide calls
 * UseCaseModule.provideGetSyrovelTransferConvertersUseCase and passes the use case it returns,
 * with a message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.GetSyrovelTransferConvertersUseCase;
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository;

/**
 * Builds GetSyrovelTransferConvertersUseCase from a SyrovelTransferRepository, the same type
 * GetReverseConverterRulesUseCaseFactory takes. Nothing is cached, so each get() makes a fresh
 * module call.
 */
public final class GetSyrovelTransferConvertersUseCaseFactory implements d_2<GetSyrovelTransferConvertersUseCase> {
  private final UseCaseModule module;

  private final a_2<SyrovelTransferRepository> repositoryProvider;

  public GetSyrovelTransferConvertersUseCaseFactory(UseCaseModule module,
      a_2<SyrovelTransferRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetSyrovelTransferConvertersUseCaseFactory create(UseCaseModule module,
      a_2<SyrovelTransferRepository> repositoryProvider) {
    return new GetSyrovelTransferConvertersUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so generated wiring or tests holding a repository can build the use case without first
   * calling create.
   */
  public static GetSyrovelTransferConvertersUseCase provide(UseCaseModule module,
      SyrovelTransferRepository repository) {
    return g_2.c(module.provideGetSyrovelTransferConvertersUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetSyrovelTransferConvertersUseCase get() {
    // The repository comes from the provider on each call, before the module is asked.
    return provide(module, repositoryProvider.get());
  }
}
