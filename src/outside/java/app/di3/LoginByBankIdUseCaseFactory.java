package app.di3;

import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

/**
 * The factory and method names say BankId but the type built is LoginBySberbankIdUseCase. Each
 * get() delegates afresh, with no caching.
 */
public final class LoginByBankIdUseCaseFactory implements Factory<LoginBySberbankIdUseCase> {
  private final UseCaseFactory useCaseModule;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginByBankIdUseCaseFactory(UseCaseFactory useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginBySberbankIdUseCase get() {
    // AuthRepository comes from its provider on every call, so scoping belongs to that provider.
    return provideLoginByBankIdUseCase(useCaseModule, authRepositoryProvider.get());
  }

  public static LoginByBankIdUseCaseFactory create(UseCaseFactory useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginByBankIdUseCaseFactory(useCaseModule, authRepositoryProvider);
  }

  public static LoginBySberbankIdUseCase provideLoginByBankIdUseCase(UseCaseFactory instance,
      AuthRepository authRepository) {
    // The module's result must not be null and is checked here before it is returned.
    return Preconditions.checkNotNull(instance.provideLoginByBankIdUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
