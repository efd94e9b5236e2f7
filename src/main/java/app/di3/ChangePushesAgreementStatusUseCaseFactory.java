/*
 * Builds ChangePushesAgreementStatusUseCase from UseCaseModule and a ProfileRepository provider,
 * in the same way as the ES variant but with ProfileRepository instead of ProfileESRepository.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.profile.ChangePushesAgreementStatusUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangePushesAgreementStatusUseCaseFactory implements Factory<ChangePushesAgreementStatusUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChangePushesAgreementStatusUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ChangePushesAgreementStatusUseCase get() {
    // The repository is fetched before the module call. Both steps run again on every get(), so no
    // use case instance is cached here.
    return provideChangePushesAgreementStatusUseCase(useCaseModule, profileRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor. Both arguments are stored as given, with no null check
   * at this point.
   */
  public static ChangePushesAgreementStatusUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChangePushesAgreementStatusUseCaseFactory(useCaseModule, profileRepositoryProvider);
  }

  public static ChangePushesAgreementStatusUseCase provideChangePushesAgreementStatusUseCase(
      UseCaseModule instance, ProfileRepository profileRepository) {
    return Preconditions.checkNotNull(instance.provideChangePushesAgreementStatusUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
