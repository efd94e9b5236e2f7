package app.di3;

import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

/**
 * Supplies ChangePushesAgreementStatusESUseCase from ProfileESRepository. Its non-ES sibling uses
 * ProfileRepository, so the two are not interchangeable.
 */
public final class ChangePushesAgreementStatusESUseCaseFactory implements Factory<ChangePushesAgreementStatusESUseCase> {
  private final UseCaseFactory useCaseModule;

  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public ChangePushesAgreementStatusESUseCaseFactory(UseCaseFactory useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public ChangePushesAgreementStatusESUseCase get() {
    // The repository is resolved on every call, so its lifetime follows its provider, not this
    // class.
    return provideChangePushesAgreementStatusESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static ChangePushesAgreementStatusESUseCaseFactory create(UseCaseFactory useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new ChangePushesAgreementStatusESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }

  public static ChangePushesAgreementStatusESUseCase provideChangePushesAgreementStatusESUseCase(
      UseCaseFactory instance, ProfileESRepository profileESRepository) {
    // A null from the module fails here instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideChangePushesAgreementStatusESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
