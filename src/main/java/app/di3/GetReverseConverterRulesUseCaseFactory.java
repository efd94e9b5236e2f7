/*
 * Supplies GetReverseConverterRulesUseCase to the graph. get() takes a repository from the stored
 * provider and passes it to the static provide. provide calls
 * UseCaseModule.provideGetReverseConverterRulesUseCase with it and hands the result, together with
 * a message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseConverterRulesUseCase;
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository;

/**
 * Builds GetReverseConverterRulesUseCase from a SyrovelTransferRepository, not a
 * ReverseRepository. Every get() calls the module again, because no instance is kept.
 */
public final class GetReverseConverterRulesUseCaseFactory implements d_2<GetReverseConverterRulesUseCase> {
  private final UseCaseModule module;

  /**
   * Same provider type that GetSyrovelTransferConvertersUseCaseFactory takes, so a single
   * SyrovelTransferRepository binding can be passed to both factories.
   */
  private final a_2<SyrovelTransferRepository> repositoryProvider;

  public GetReverseConverterRulesUseCaseFactory(UseCaseModule module,
      a_2<SyrovelTransferRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetReverseConverterRulesUseCaseFactory create(UseCaseModule module,
      a_2<SyrovelTransferRepository> repositoryProvider) {
    return new GetReverseConverterRulesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Callers with a repository already in hand can use this directly and skip the factory instance.
   */
  public static GetReverseConverterRulesUseCase provide(UseCaseModule module,
      SyrovelTransferRepository repository) {
    return g_2.c(module.provideGetReverseConverterRulesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReverseConverterRulesUseCase get() {
    return provide(module, repositoryProvider.get());
  }
}
