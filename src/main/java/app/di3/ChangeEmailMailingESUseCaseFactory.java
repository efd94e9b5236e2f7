/*
 * Delivers a ChangeEmailMailingESUseCase: get() resolves a ProfileESRepository and routes it
 * through provideUseCase. That method asks UseCaseModule for the use case and throws if it comes
 * back null. The same module instance is reused across calls, while the repository is fetched anew
 * from its provider each time.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangeEmailMailingESUseCaseFactory implements ae.d_2<ChangeEmailMailingESUseCase> {
  /**
   * Set once in the constructor and shared by every get() call of this factory.
   */
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> profileRepositoryProvider;

  public ChangeEmailMailingESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static ChangeEmailMailingESUseCase provideUseCase(UseCaseModule module,
      ProfileESRepository profileRepository) {
    // Throws NullPointerException with this message rather than passing a null on to the caller.
    return Preconditions.checkNotNull(module.provideChangeEmailMailingESUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeEmailMailingESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    // Only wraps the arguments; no repository or use case is made until get().
    return new ChangeEmailMailingESUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public ChangeEmailMailingESUseCase get() {
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
