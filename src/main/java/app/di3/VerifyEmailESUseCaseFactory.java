/*
 * Supplies VerifyEmailESUseCase: get() takes a ProfileESRepository from its provider and lets
 * UseCaseModule build the use case from it. The result is returned after
 * Preconditions.checkNotNull.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class VerifyEmailESUseCaseFactory implements Factory<VerifyEmailESUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * The same ProfileESRepository provider type also feeds
   * ChangePushesAgreementStatusESUseCaseFactory.
   */
  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public VerifyEmailESUseCaseFactory(UseCaseModule useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public VerifyEmailESUseCase get() {
    // Each call fetches the repository and asks the module again; no use case is kept between
    // calls.
    return provideVerifyEmailESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static VerifyEmailESUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new VerifyEmailESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }

  /**
   * Works without a factory instance, given a module and a repository. The module must be
   * non-null, because it is dereferenced here.
   */
  public static VerifyEmailESUseCase provideVerifyEmailESUseCase(UseCaseModule instance,
      ProfileESRepository profileESRepository) {
    return Preconditions.checkNotNull(instance.provideVerifyEmailESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
