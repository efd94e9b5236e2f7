/*
 * Supplies LogoutUseCase from UseCaseModule with a ProfileRepository, not the ProfileESRepository
 * behind LogoutESUseCaseFactory. get() resolves the repository and calls the static provide
 * method, which asks the module for the use case and rejects null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class LogoutUseCaseFactory implements ae.d_2<LogoutUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public LogoutUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static LogoutUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new LogoutUseCaseFactory(module, profileRepositoryProvider);
  }

  public static LogoutUseCase provideLogoutUseCase(UseCaseModule module,
      ProfileRepository profileRepository) {
    return Preconditions.checkNotNull(module.provideLogoutUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogoutUseCase get() {
    // Each call resolves the Provider and calls the module again; a failure in either propagates
    // to the caller.
    return provideLogoutUseCase(module, profileRepositoryProvider.get());
  }
}
