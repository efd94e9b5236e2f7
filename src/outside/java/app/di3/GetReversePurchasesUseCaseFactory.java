package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.repository.ReverseRepository;

/**
 * Builds GetReversePurchasesUseCase through UseCaseFactory. ReverseRepository stays unresolved
 * until get() is called.
 */
public final class GetReversePurchasesUseCaseFactory implements Factory<GetReversePurchasesUseCase> {
  private final UseCaseFactory module;

  private final Provider<ReverseRepository> repositoryProvider;

  public GetReversePurchasesUseCaseFactory(UseCaseFactory module,
      Provider<ReverseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetReversePurchasesUseCaseFactory create(UseCaseFactory module,
      Provider<ReverseRepository> repositoryProvider) {
    return new GetReversePurchasesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null from provideGetReversePurchasesUseCase throws NullPointerException here, so callers
   * never receive null.
   */
  public static GetReversePurchasesUseCase provideGetReversePurchasesUseCase(UseCaseFactory instance,
      ReverseRepository repository) {
    return Preconditions.checkNotNull(instance.provideGetReversePurchasesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReversePurchasesUseCase get() {
    // Each call resolves the repository and invokes the module again, with nothing kept in
    // between.
    return provideGetReversePurchasesUseCase(module, repositoryProvider.get());
  }
}
