/*
 * Builds a RefreshSessionUseCase from UseCaseModule and an AuthRepository fetched from its
 * provider on every get() call. RegisterPushTokenUseCaseFactory takes the same two inputs, so the
 * two factories differ only in which module method they call.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.signin.RefreshSessionUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RefreshSessionUseCaseFactory implements d_2<RefreshSessionUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Resolved on each get() call, not at construction.
   */
  private final a_2<AuthRepository> authRepositoryProvider;

  public RefreshSessionUseCaseFactory(UseCaseModule useCaseModule,
      a_2<AuthRepository> authRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RefreshSessionUseCase get() {
    return provideRefreshSessionUseCase(useCaseModule, authRepositoryProvider.get());
  }

  public static RefreshSessionUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<AuthRepository> authRepositoryProvider) {
    return new RefreshSessionUseCaseFactory(useCaseModule, authRepositoryProvider);
  }

  public static RefreshSessionUseCase provideRefreshSessionUseCase(UseCaseModule useCaseModule,
      AuthRepository authRepository) {
    // The result passes through g_2.c with a fixed message, and its return value is what get()
    // returns.
    return g_2.c(useCaseModule.provideRefreshSessionUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
