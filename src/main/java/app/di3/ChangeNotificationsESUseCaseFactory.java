/*
 * Supplies ChangeNotificationsESUseCase from a ProfileESRepository, not the ProfileRepository that
 * ChangeNotificationsUseCaseFactory takes. get() resolves that repository through the stored
 * provider. The static provide then asks UseCaseModule for the use case and passes it, with a
 * message about null returns, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeNotificationsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ChangeNotificationsESUseCaseFactory implements d_2<ChangeNotificationsESUseCase> {
  private final UseCaseModule module;

  private final a_2<ProfileESRepository> repositoryProvider;

  public ChangeNotificationsESUseCaseFactory(UseCaseModule module,
      a_2<ProfileESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static, so a caller already holding a repository can get the use case without a factory
   * instance.
   */
  public static ChangeNotificationsESUseCase provide(UseCaseModule module,
      ProfileESRepository repository) {
    return g_2.c(module.provideChangeNotificationsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeNotificationsESUseCaseFactory create(UseCaseModule module,
      a_2<ProfileESRepository> repositoryProvider) {
    return new ChangeNotificationsESUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangeNotificationsESUseCase get() {
    return provide(module, repositoryProvider.get());
  }
}
