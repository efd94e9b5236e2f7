/*
 * Builds a RegisterPushTokenUseCase from UseCaseModule and an AuthRepository. get() asks the
 * provider for the repository each time and passes it to the static provide method, which callers
 * already holding an AuthRepository may call directly.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RegisterPushTokenUseCaseFactory implements d_2<RegisterPushTokenUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<AuthRepository> authRepositoryProvider;

  public RegisterPushTokenUseCaseFactory(UseCaseModule useCaseModule,
      a_2<AuthRepository> authRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RegisterPushTokenUseCase get() {
    return provideRegisterPushTokenUseCase(useCaseModule, authRepositoryProvider.get());
  }

  /**
   * Same as the constructor; both inputs are stored in final fields and never replaced.
   */
  public static RegisterPushTokenUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<AuthRepository> authRepositoryProvider) {
    return new RegisterPushTokenUseCaseFactory(useCaseModule, authRepositoryProvider);
  }

  public static RegisterPushTokenUseCase provideRegisterPushTokenUseCase(
      UseCaseModule useCaseModule, AuthRepository authRepository) {
    // The module's result and a fixed message are passed to g_2.c.
    return g_2.c(useCaseModule.provideRegisterPushTokenUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
