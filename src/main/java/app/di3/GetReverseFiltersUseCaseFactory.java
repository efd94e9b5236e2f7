/*
 * Supplies GetReverseFiltersUseCase by passing a ReverseRepository into UseCaseModule and
 * null-checking the result. get() resolves the repository and delegates to the static provide
 * method, the single place the module is called.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReverseFiltersUseCase;
import ru.cynetro.syrovel.domain.repository.ReverseRepository;

/**
 * Builds GetReverseFiltersUseCase through UseCaseModule. ReverseRepository is looked up lazily,
 * once per get() call.
 */
public final class GetReverseFiltersUseCaseFactory implements ae.d_2<GetReverseFiltersUseCase> {
  /**
   * Decides construction and sharing of the use case; this class only wires arguments.
   */
  private final UseCaseModule module;

  private final Provider<ReverseRepository> repositoryProvider;

  public GetReverseFiltersUseCaseFactory(UseCaseModule module,
      Provider<ReverseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetReverseFiltersUseCaseFactory create(UseCaseModule module,
      Provider<ReverseRepository> repositoryProvider) {
    return new GetReverseFiltersUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Direct path for callers with a ReverseRepository already in hand.
   */
  public static GetReverseFiltersUseCase provideGetReverseFiltersUseCase(UseCaseModule instance,
      ReverseRepository repository) {
    // Throws NullPointerException with this message if the module gives null.
    return Preconditions.checkNotNull(instance.provideGetReverseFiltersUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReverseFiltersUseCase get() {
    // Nothing kept between calls: provider and module both run each time.
    return provideGetReverseFiltersUseCase(module, repositoryProvider.get());
  }
}
