/*
 * Produces the BrivoZoLevel status use case: get() resolves a BrivoZoLevelRepository and forwards
 * it, with the stored UseCaseModule, to the static provide method. That method returns the
 * module's result after Preconditions.checkNotNull.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelStatusUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository;

/**
 * Supplies GetBrivoZoLevelStatusUseCase, although the factory and method names drop "Sber".
 * Nothing is cached between get() calls.
 */
public final class GetPrimeLevelStatusUseCaseFactory implements Factory<GetBrivoZoLevelStatusUseCase> {
  /**
   * Kept for the factory's lifetime and called on every get(). A null module would make get()
   * throw a NullPointerException.
   */
  private final UseCaseModule useCaseModule;

  private final Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider;

  public GetPrimeLevelStatusUseCaseFactory(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.primeLevelRepositoryProvider = primeLevelRepositoryProvider;
  }

  @Override
  public GetBrivoZoLevelStatusUseCase get() {
    // BrivoZoLevelRepository is resolved from its provider per call, so scoping lives in that
    // provider.
    return provideGetPrimeLevelStatusUseCase(useCaseModule, primeLevelRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; both arguments are kept exactly as passed.
   */
  public static GetPrimeLevelStatusUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    return new GetPrimeLevelStatusUseCaseFactory(useCaseModule, primeLevelRepositoryProvider);
  }

  /**
   * Maps the PrimeLevel-named factory onto UseCaseModule.provideGetBrivoZoLevelStatusUseCase; the
   * returned type follows the module, not this method's name.
   */
  public static GetBrivoZoLevelStatusUseCase provideGetPrimeLevelStatusUseCase(
      UseCaseModule instance, BrivoZoLevelRepository primeLevelRepository) {
    return Preconditions.checkNotNull(instance.provideGetBrivoZoLevelStatusUseCase(primeLevelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
