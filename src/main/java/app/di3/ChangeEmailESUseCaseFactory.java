/*
 * Supplies ChangeEmailESUseCase by handing a ProfileESRepository from the provider to the module's
 * provideGetChangeEmailESUseCase. The static provideUseCase does that call and the null check, and
 * get() only gathers its arguments.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangeEmailESUseCaseFactory implements ae.d_2<ChangeEmailESUseCase> {
  private final UseCaseModule module;

  /**
   * Held as a provider rather than a repository, so constructing this factory does not build the
   * repository.
   */
  private final Provider<ProfileESRepository> profileRepositoryProvider;

  public ChangeEmailESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Callers that already hold a repository can call this directly and skip the provider; a null
   * from the module ends in NullPointerException.
   */
  public static ChangeEmailESUseCase provideUseCase(UseCaseModule module,
      ProfileESRepository profileRepository) {
    return Preconditions.checkNotNull(module.provideGetChangeEmailESUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeEmailESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    return new ChangeEmailESUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public ChangeEmailESUseCase get() {
    // Repeated calls each resolve the repository again and ask the module for a use case again.
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
