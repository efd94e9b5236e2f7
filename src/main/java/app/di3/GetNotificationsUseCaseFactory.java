/*
 * Builds a GetNotificationsUseCase from UseCaseModule and a NotificationsRepository that get()
 * requests from its provider on every call. create() wraps the constructor, and the static provide
 * method is the shared path to the module.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.notifications.GetNotificationsUseCase;
import ru.cynetro.syrovel.domain.repository.NotificationsRepository;

public final class GetNotificationsUseCaseFactory implements d_2<GetNotificationsUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Holds a provider, not a repository, so the repository is resolved at get() time rather than at
   * construction.
   */
  private final a_2<NotificationsRepository> notificationsRepositoryProvider;

  public GetNotificationsUseCaseFactory(UseCaseModule useCaseModule,
      a_2<NotificationsRepository> notificationsRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public GetNotificationsUseCase get() {
    return provideGetNotificationsUseCase(useCaseModule, notificationsRepositoryProvider.get());
  }

  public static GetNotificationsUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<NotificationsRepository> notificationsRepositoryProvider) {
    return new GetNotificationsUseCaseFactory(useCaseModule, notificationsRepositoryProvider);
  }

  public static GetNotificationsUseCase provideGetNotificationsUseCase(UseCaseModule useCaseModule,
      NotificationsRepository notificationsRepository) {
    // The module's result and a fixed message go to g_2.c, and its return value is returned.
    return g_2.c(useCaseModule.provideGetNotificationsUseCase(notificationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
