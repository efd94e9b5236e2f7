/*
 * Builds a GetNotificationsESUseCase from UseCaseModule and a NotificationsESRepository. get()
 * pulls the repository from its provider on every call and forwards it to the static provide
 * method, which callers holding a repository may also use directly. This is the ES counterpart of
 * GetNotificationsUseCaseFactory, which depends on NotificationsRepository instead.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.notifications.GetNotificationsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.NotificationsESRepository;

public final class GetNotificationsESUseCaseFactory implements d_2<GetNotificationsESUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<NotificationsESRepository> notificationsESRepositoryProvider;

  public GetNotificationsESUseCaseFactory(UseCaseModule useCaseModule,
      a_2<NotificationsESRepository> notificationsESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.notificationsESRepositoryProvider = notificationsESRepositoryProvider;
  }

  @Override
  public GetNotificationsESUseCase get() {
    return provideGetNotificationsESUseCase(useCaseModule, notificationsESRepositoryProvider.get());
  }

  public static GetNotificationsESUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<NotificationsESRepository> notificationsESRepositoryProvider) {
    return new GetNotificationsESUseCaseFactory(useCaseModule, notificationsESRepositoryProvider);
  }

  public static GetNotificationsESUseCase provideGetNotificationsESUseCase(
      UseCaseModule useCaseModule, NotificationsESRepository notificationsESRepository) {
    // Whatever g_2.c returns for the module's result and the fixed message is the use case handed
    // back.
    return g_2.c(useCaseModule.provideGetNotificationsESUseCase(notificationsESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
