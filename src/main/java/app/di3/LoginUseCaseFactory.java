/*
 * Provides LoginUseCase: get() resolves an AuthRepository and passes it, with the stored
 * UseCaseModule, to provideLoginUseCase. That method applies Preconditions.checkNotNull to the
 * module's result.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.signin.LoginUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class LoginUseCaseFactory implements Factory<LoginUseCase> {
  private final UseCaseModule useCaseModule;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginUseCaseFactory(UseCaseModule useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // Nothing is cached, so each call resolves the repository and asks the module again.
    return provideLoginUseCase(useCaseModule, authRepositoryProvider.get());
  }

  /**
   * Same as the constructor; the provider is stored without being resolved.
   */
  public static LoginUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginUseCaseFactory(useCaseModule, authRepositoryProvider);
  }

  public static LoginUseCase provideLoginUseCase(UseCaseModule instance,
      AuthRepository authRepository) {
    // The module method and this static method share the name provideLoginUseCase.
    return Preconditions.checkNotNull(instance.provideLoginUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
