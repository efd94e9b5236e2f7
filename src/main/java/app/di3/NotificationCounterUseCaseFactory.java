/*
 * Produces GetNotificationCounterUseCase objects: get() takes a NotificationCounterRepository from
 * the held provider and lets UseCaseModule.provideGetNotificationCounterUseCase build the use case
 * from it.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase;
import ru.cynetro.syrovel.domain.repository.NotificationCounterRepository;

public final class NotificationCounterUseCaseFactory implements ae.d_2<GetNotificationCounterUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is stored, so the repository is requested each time get() runs rather than
   * once when the factory is created.
   */
  private final Provider<NotificationCounterRepository> repositoryProvider;

  public NotificationCounterUseCaseFactory(UseCaseModule module,
      Provider<NotificationCounterRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationCounterUseCaseFactory create(UseCaseModule module,
      Provider<NotificationCounterRepository> repositoryProvider) {
    return new NotificationCounterUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, usable by a caller that already holds the repository and needs no factory instance.
   */
  public static GetNotificationCounterUseCase provideUseCase(UseCaseModule module,
      NotificationCounterRepository repository) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null use case never reaches a caller.
    return Preconditions.checkNotNull(module.provideGetNotificationCounterUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call performs a fresh lookup and module call.
   */
  @Override
  public GetNotificationCounterUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
