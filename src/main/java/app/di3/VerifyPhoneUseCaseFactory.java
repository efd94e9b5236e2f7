/*
 * Produces VerifyPhoneUseCase via UseCaseModule with a ProfileRepository, the non-ES counterpart
 * of VerifyPhoneESUseCaseFactory. get() resolves the repository from its Provider and calls the
 * static provide method, which invokes the module and rejects null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyPhoneUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class VerifyPhoneUseCaseFactory implements ae.d_2<VerifyPhoneUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public VerifyPhoneUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static VerifyPhoneUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new VerifyPhoneUseCaseFactory(module, profileRepositoryProvider);
  }

  public static VerifyPhoneUseCase provideVerifyPhoneUseCase(UseCaseModule module,
      ProfileRepository profileRepository) {
    return Preconditions.checkNotNull(module.provideVerifyPhoneUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VerifyPhoneUseCase get() {
    // Nothing is cached: every get() resolves the Provider and calls the module, and exceptions
    // from either pass through.
    return provideVerifyPhoneUseCase(module, profileRepositoryProvider.get());
  }
}
