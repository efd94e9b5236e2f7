/*
 * Turns a BrivoZoLevelRepository from its provider into GetBrivoZoLevelSubscriptionInfoUseCase
 * through UseCaseModule, on every get() and without caching. The static provide method does the
 * same work for callers that already hold a repository.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelSubscriptionInfoUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository;

/**
 * Builds GetBrivoZoLevelSubscriptionInfoUseCase, although the factory and method names omit
 * "Sber". It shares BrivoZoLevelRepository with the status and categories factories.
 */
public final class GetPrimeLevelSubscriptionInfoUseCaseFactory implements Factory<GetBrivoZoLevelSubscriptionInfoUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Named primeLevel but typed for BrivoZoLevelRepository; the same provider type appears in the
   * categories and status factories.
   */
  private final Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider;

  public GetPrimeLevelSubscriptionInfoUseCaseFactory(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.primeLevelRepositoryProvider = primeLevelRepositoryProvider;
  }

  @Override
  public GetBrivoZoLevelSubscriptionInfoUseCase get() {
    // The provider is consulted before the module, and again on each call.
    return provideGetPrimeLevelSubscriptionInfoUseCase(useCaseModule, primeLevelRepositoryProvider.get());
  }

  public static GetPrimeLevelSubscriptionInfoUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    return new GetPrimeLevelSubscriptionInfoUseCaseFactory(useCaseModule, primeLevelRepositoryProvider);
  }

  public static GetBrivoZoLevelSubscriptionInfoUseCase provideGetPrimeLevelSubscriptionInfoUseCase(
      UseCaseModule instance, BrivoZoLevelRepository primeLevelRepository) {
    // Delegates to provideGetBrivoZoLevelSubscriptionInfoUseCase. If that returns null, the
    // checkNotNull message attributes it to a non-@Nullable @Provides method.
    return Preconditions.checkNotNull(instance.provideGetBrivoZoLevelSubscriptionInfoUseCase(primeLevelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
