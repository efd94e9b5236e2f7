/*
 * Builds a ChangeAvatarESUseCase from UseCaseModule and a ProfileESRepository, which get() takes
 * from its provider on each call. get() routes through the static provide method, so a caller that
 * already holds a repository reaches the same module call. create() just wraps the constructor.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangeAvatarESUseCaseFactory implements d_2<ChangeAvatarESUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<ProfileESRepository> profileESRepositoryProvider;

  public ChangeAvatarESUseCaseFactory(UseCaseModule useCaseModule,
      a_2<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public ChangeAvatarESUseCase get() {
    return provideChangeAvatarESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static ChangeAvatarESUseCase provideChangeAvatarESUseCase(UseCaseModule useCaseModule,
      ProfileESRepository profileESRepository) {
    // Delegates to the module's provideGetChangeAvatarESUseCase, so a rename on the module side
    // must be mirrored here. The result and a fixed message go to g_2.c, whose return value is
    // returned.
    return g_2.c(useCaseModule.provideGetChangeAvatarESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeAvatarESUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<ProfileESRepository> profileESRepositoryProvider) {
    return new ChangeAvatarESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }
}
