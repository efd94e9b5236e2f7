/*
 * Supplies LoginWithBirthdayUseCase from UseCaseModule, fed by an AuthRepository. get() resolves
 * the repository from its Provider and forwards it to the static provide method, which calls the
 * module and passes the result through a null check.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.LoginWithBirthdayUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class LoginWithBirthdayUseCaseFactory implements ae.d_2<LoginWithBirthdayUseCase> {
  private final UseCaseModule module;

  /**
   * This Provider is asked for an AuthRepository on every get(); the factory itself caches
   * nothing.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginWithBirthdayUseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static LoginWithBirthdayUseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginWithBirthdayUseCaseFactory(module, authRepositoryProvider);
  }

  public static LoginWithBirthdayUseCase provideLoginWithBirthdayUseCase(UseCaseModule module,
      AuthRepository authRepository) {
    // A null from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLoginWithBirthdayUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginWithBirthdayUseCase get() {
    return provideLoginWithBirthdayUseCase(module, authRepositoryProvider.get());
  }
}
