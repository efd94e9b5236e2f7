/*
 * Produces ChangePushesAgreementStatusESUseCase on demand: get() pulls a ProfileESRepository from
 * its provider and hands it, with the stored UseCaseModule, to the static provide method. That
 * method returns what the module built once Preconditions.checkNotNull has seen it.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangePushesAgreementStatusESUseCaseFactory implements Factory<ChangePushesAgreementStatusESUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Only the provider is kept, never a repository, so the provider's own scope decides whether
   * repositories are shared between calls.
   */
  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public ChangePushesAgreementStatusESUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public ChangePushesAgreementStatusESUseCase get() {
    return provideChangePushesAgreementStatusESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static ChangePushesAgreementStatusESUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new ChangePushesAgreementStatusESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }

  public static ChangePushesAgreementStatusESUseCase provideChangePushesAgreementStatusESUseCase(
      UseCaseModule instance, ProfileESRepository profileESRepository) {
    // If the module returns null, the checkNotNull message names a non-@Nullable @Provides method,
    // which points to UseCaseModule.provideChangePushesAgreementStatusESUseCase.
    return Preconditions.checkNotNull(instance.provideChangePushesAgreementStatusESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
