/*
 * Builds GetProfileESUseCase instances: get() fetches a ProfileESRepository from the held provider
 * and passes it to UseCaseModule.provideGetProfileESUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ProfileESUseCaseFactory implements ae.d_2<GetProfileESUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is stored, so the repository is requested on each get() call rather than
   * when the factory is built.
   */
  private final Provider<ProfileESRepository> repositoryProvider;

  public ProfileESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProfileESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    return new ProfileESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, usable without a factory instance when the repository is already available.
   */
  public static GetProfileESUseCase provideUseCase(UseCaseModule module,
      ProfileESRepository repository) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGetProfileESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching; each call starts a new lookup and module call.
   */
  @Override
  public GetProfileESUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
