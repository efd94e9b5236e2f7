/*
 * Supplies ChangeNotificationsUseCase from the same ProfileRepository type that
 * ChangeGenderUseCaseFactory uses. get() resolves the repository through the stored provider, and
 * provide calls UseCaseModule.provideChangeNotificationsUseCase with it, passing the result and a
 * null-return message to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeNotificationsUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangeNotificationsUseCaseFactory implements d_2<ChangeNotificationsUseCase> {
  private final UseCaseModule module;

  private final a_2<ProfileRepository> repositoryProvider;

  public ChangeNotificationsUseCaseFactory(UseCaseModule module,
      a_2<ProfileRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangeNotificationsUseCase provide(UseCaseModule module,
      ProfileRepository repository) {
    return g_2.c(module.provideChangeNotificationsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor; both arguments are kept as given and used again on each later
   * get().
   */
  public static ChangeNotificationsUseCaseFactory create(UseCaseModule module,
      a_2<ProfileRepository> repositoryProvider) {
    return new ChangeNotificationsUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangeNotificationsUseCase get() {
    return provide(module, repositoryProvider.get());
  }
}
