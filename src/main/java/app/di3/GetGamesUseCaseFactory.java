/*
 * Gives out a GetGamesUseCase built by UseCaseModule from a ProfileRepository, failing fast on
 * null. The static provide method holds the construction, and get() supplies it a freshly resolved
 * repository.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

/**
 * Builds GetGamesUseCase through UseCaseModule. ProfileRepository is resolved only when get()
 * runs, not when this factory is constructed.
 */
public final class GetGamesUseCaseFactory implements ae.d_2<GetGamesUseCase> {
  /**
   * Fixed at construction; every get() uses this same module.
   */
  private final UseCaseModule module;

  private final Provider<ProfileRepository> repositoryProvider;

  public GetGamesUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetGamesUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> repositoryProvider) {
    return new GetGamesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Direct route for callers that already hold a ProfileRepository.
   */
  public static GetGamesUseCase provideGetGamesUseCase(UseCaseModule instance, ProfileRepository repository) {
    // If the module yields null, NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideGetGamesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetGamesUseCase get() {
    // No caching: the provider and module are both called each time.
    return provideGetGamesUseCase(module, repositoryProvider.get());
  }
}
