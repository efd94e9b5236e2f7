/*
 * Produces a ChangeAvatarUseCase on demand: get() pulls a ProfileRepository from its provider and
 * passes it, with the stored module, to provideUseCase, which calls the module and rejects a null
 * result. Each call repeats this, and this class caches no instance.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeAvatarUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangeAvatarUseCaseFactory implements ae.d_2<ChangeAvatarUseCase> {
  private final UseCaseModule module;

  /**
   * Read lazily, so building this factory does not build a ProfileRepository.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChangeAvatarUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Usable without a factory instance; it throws NullPointerException with the given message when
   * the module returns null.
   */
  public static ChangeAvatarUseCase provideUseCase(UseCaseModule module,
      ProfileRepository profileRepository) {
    return Preconditions.checkNotNull(module.provideChangeAvatarUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeAvatarUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChangeAvatarUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public ChangeAvatarUseCase get() {
    // The repository is fetched on every call, so its lifetime follows whatever scope its provider
    // has.
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
