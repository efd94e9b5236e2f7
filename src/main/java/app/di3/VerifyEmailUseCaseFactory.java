/*
 * Builds VerifyEmailUseCase from UseCaseModule and a ProfileRepository provider, the same pairing
 * as the ES variant but with ProfileRepository.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.profile.VerifyEmailUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class VerifyEmailUseCaseFactory implements Factory<VerifyEmailUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public VerifyEmailUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public VerifyEmailUseCase get() {
    // The provider is resolved before the module call, once per get(); whether the repository is
    // reused across calls is up to that provider.
    return provideVerifyEmailUseCase(useCaseModule, profileRepositoryProvider.get());
  }

  /**
   * Stores both arguments as given; nothing is resolved until get().
   */
  public static VerifyEmailUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new VerifyEmailUseCaseFactory(useCaseModule, profileRepositoryProvider);
  }

  public static VerifyEmailUseCase provideVerifyEmailUseCase(UseCaseModule instance,
      ProfileRepository profileRepository) {
    // The module method and this static method share the name provideVerifyEmailUseCase.
    return Preconditions.checkNotNull(instance.provideVerifyEmailUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
