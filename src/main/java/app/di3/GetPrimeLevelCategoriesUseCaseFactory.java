/*
 * Uses a BrivoZoLevelRepository from its provider, together with UseCaseModule, to produce the
 * categories use case. The names here say PrimeLevel while the types say BrivoZoLevel.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoLevelCategoriesUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoLevelRepository;

/**
 * Supplies GetBrivoZoLevelCategoriesUseCase through UseCaseModule. Nothing is cached here, so
 * every get() asks the module for a new result.
 */
public final class GetPrimeLevelCategoriesUseCaseFactory implements Factory<GetBrivoZoLevelCategoriesUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Holds the BrivoZoLevelRepository provider despite the primeLevel field name, and it is
   * resolved once per get().
   */
  private final Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider;

  public GetPrimeLevelCategoriesUseCaseFactory(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.primeLevelRepositoryProvider = primeLevelRepositoryProvider;
  }

  @Override
  public GetBrivoZoLevelCategoriesUseCase get() {
    return provideGetPrimeLevelCategoriesUseCase(useCaseModule, primeLevelRepositoryProvider.get());
  }

  /**
   * Builds the factory without resolving the provider; the repository is first fetched when get()
   * runs.
   */
  public static GetPrimeLevelCategoriesUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<BrivoZoLevelRepository> primeLevelRepositoryProvider) {
    return new GetPrimeLevelCategoriesUseCaseFactory(useCaseModule, primeLevelRepositoryProvider);
  }

  /**
   * The module method called is provideGetBrivoZoLevelCategoriesUseCase, not a PrimeLevel-named
   * one, so searching for this factory's names will not find the module side.
   */
  public static GetBrivoZoLevelCategoriesUseCase provideGetPrimeLevelCategoriesUseCase(
      UseCaseModule instance, BrivoZoLevelRepository primeLevelRepository) {
    return Preconditions.checkNotNull(instance.provideGetBrivoZoLevelCategoriesUseCase(primeLevelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
