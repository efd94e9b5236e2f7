/*
 * Produces a RestorePasswordUseCase on each get() call. It resolves an AuthRepository from the
 * stored provider and passes it to UseCaseModule.provideRestorePasswordUseCase. The same steps are
 * available statically through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.RestorePasswordUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RestorePasswordUseCaseFactory implements ae.d_2<RestorePasswordUseCase> {
  private final UseCaseModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RestorePasswordUseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static RestorePasswordUseCase provideUseCase(UseCaseModule module,
      AuthRepository authRepository) {
    // checkNotNull turns a null from the module into an exception with this message, so the result
    // is always non-null.
    return Preconditions.checkNotNull(module.provideRestorePasswordUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestorePasswordUseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RestorePasswordUseCaseFactory(module, authRepositoryProvider);
  }

  @Override
  public RestorePasswordUseCase get() {
    // No instance is kept between calls: each call fetches the repository again and builds through
    // the module.
    return provideUseCase(module, authRepositoryProvider.get());
  }
}
