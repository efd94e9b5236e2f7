/*
 * Builds a DisconnectUserUseCase from UseCaseModule and a ProfileRepository fetched from its
 * provider on every get() call. create() wraps the constructor, and the static provide method
 * holds the one module call that both paths use.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.DisconnectUserUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class DisconnectUserUseCaseFactory implements d_2<DisconnectUserUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Queried anew on each get(), so the factory never keeps a repository itself.
   */
  private final a_2<ProfileRepository> profileRepositoryProvider;

  public DisconnectUserUseCaseFactory(UseCaseModule useCaseModule,
      a_2<ProfileRepository> profileRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DisconnectUserUseCase get() {
    return provideDisconnectUserUseCase(useCaseModule, profileRepositoryProvider.get());
  }

  public static DisconnectUserUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<ProfileRepository> profileRepositoryProvider) {
    return new DisconnectUserUseCaseFactory(useCaseModule, profileRepositoryProvider);
  }

  public static DisconnectUserUseCase provideDisconnectUserUseCase(UseCaseModule useCaseModule,
      ProfileRepository profileRepository) {
    // The result is passed through g_2.c with a fixed message before it is returned.
    return g_2.c(useCaseModule.provideDisconnectUserUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
