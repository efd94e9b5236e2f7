/*
 * Returns a GetReversePurchasesUseCase made by UseCaseModule from a ReverseRepository, rejecting
 * null. get() looks the repository up per call and passes it to the static provide method, which
 * callers may use directly.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase;
import ru.cynetro.syrovel.domain.repository.ReverseRepository;

/**
 * Builds GetReversePurchasesUseCase through UseCaseModule. ReverseRepository stays unresolved
 * until get() is called.
 */
public final class GetReversePurchasesUseCaseFactory implements ae.d_2<GetReversePurchasesUseCase> {
  /**
   * Set once in the constructor and reused by every get().
   */
  private final UseCaseModule module;

  private final Provider<ReverseRepository> repositoryProvider;

  public GetReversePurchasesUseCaseFactory(UseCaseModule module,
      Provider<ReverseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetReversePurchasesUseCaseFactory create(UseCaseModule module,
      Provider<ReverseRepository> repositoryProvider) {
    return new GetReversePurchasesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Needs no factory instance; suits callers already holding a ReverseRepository.
   */
  public static GetReversePurchasesUseCase provideGetReversePurchasesUseCase(UseCaseModule instance,
      ReverseRepository repository) {
    // A null from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetReversePurchasesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReversePurchasesUseCase get() {
    // Each call re-resolves the repository and re-asks the module.
    return provideGetReversePurchasesUseCase(module, repositoryProvider.get());
  }
}
