/*
 * Supplies the login use case type named in its Factory bound. UseCaseModule builds it from an
 * AuthRepository that get() resolves on each call.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.signin.LoginBySberbankIdUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class LoginByBankIdUseCaseFactory implements Factory<LoginBySberbankIdUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * The same AuthRepository provider type that LoginUseCaseFactory uses.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginByBankIdUseCaseFactory(UseCaseModule useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginBySberbankIdUseCase get() {
    return provideLoginByBankIdUseCase(useCaseModule, authRepositoryProvider.get());
  }

  public static LoginByBankIdUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginByBankIdUseCaseFactory(useCaseModule, authRepositoryProvider);
  }

  /**
   * This method keeps the BankId name, while the module method it calls and the type it returns
   * use a different name, so searches across the two need both names.
   */
  public static LoginBySberbankIdUseCase provideLoginByBankIdUseCase(UseCaseModule instance,
      AuthRepository authRepository) {
    return Preconditions.checkNotNull(instance.provideLoginBySberbankIdUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
