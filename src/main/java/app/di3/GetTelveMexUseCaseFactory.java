/*
 * Creates a GetTelveMexUseCase through the module from a TelveMexRepository. The constructor and
 * create() keep both dependencies, and get() resolves the repository before calling
 * provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.sberBankProducts.GetTelveMexUseCase;
import ru.cynetro.syrovel.domain.repository.TelveMexRepository;

public final class GetTelveMexUseCaseFactory implements ae.d_2<GetTelveMexUseCase> {
  private final UseCaseModule module;

  private final Provider<TelveMexRepository> telveMexRepositoryProvider;

  public GetTelveMexUseCaseFactory(UseCaseModule module,
      Provider<TelveMexRepository> telveMexRepositoryProvider) {
    this.module = module;
    this.telveMexRepositoryProvider = telveMexRepositoryProvider;
  }

  /**
   * The module builds the value, and checkNotNull throws NullPointerException with this message if
   * it is null.
   */
  public static GetTelveMexUseCase provideUseCase(UseCaseModule module,
      TelveMexRepository telveMexRepository) {
    return Preconditions.checkNotNull(module.provideGetTelveMexUseCase(telveMexRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetTelveMexUseCaseFactory create(UseCaseModule module,
      Provider<TelveMexRepository> telveMexRepositoryProvider) {
    return new GetTelveMexUseCaseFactory(module, telveMexRepositoryProvider);
  }

  @Override
  public GetTelveMexUseCase get() {
    // Each call queries the provider and the module again, since no result is cached.
    return provideUseCase(module, telveMexRepositoryProvider.get());
  }
}
