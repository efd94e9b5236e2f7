/*
 * Supplies SearchUseCase from a SearchRepository. get() resolves the repository through the stored
 * provider, then provide calls UseCaseModule.provideSearchUseCase and passes the result, with a
 * message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.search.SearchUseCase;
import ru.cynetro.syrovel.domain.repository.SearchRepository;

public final class SearchUseCaseFactory implements d_2<SearchUseCase> {
  private final UseCaseModule module;

  private final a_2<SearchRepository> repositoryProvider;

  public SearchUseCaseFactory(UseCaseModule module,
      a_2<SearchRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchUseCaseFactory create(UseCaseModule module,
      a_2<SearchRepository> repositoryProvider) {
    return new SearchUseCaseFactory(module, repositoryProvider);
  }

  public static SearchUseCase provide(UseCaseModule module, SearchRepository repository) {
    return g_2.c(module.provideSearchUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchUseCase get() {
    // Nothing is cached, so every call resolves the repository and runs the module again.
    return provide(module, repositoryProvider.get());
  }
}
