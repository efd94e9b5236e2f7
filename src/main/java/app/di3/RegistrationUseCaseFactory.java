/*
 * Produces a RegistrationUseCase each time get() is called. It looks up an AuthRepository through
 * the stored provider and hands it to UseCaseModule.provideRegistrationUseCase. The static
 * provideUseCase can also be called directly with a repository already in hand.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.RegistrationUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RegistrationUseCaseFactory implements ae.d_2<RegistrationUseCase> {
  private final UseCaseModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RegistrationUseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static RegistrationUseCase provideUseCase(UseCaseModule module,
      AuthRepository authRepository) {
    // Rejects a null module result by throwing with this message, so a missing binding fails here
    // rather than later.
    return Preconditions.checkNotNull(module.provideRegistrationUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegistrationUseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RegistrationUseCaseFactory(module, authRepositoryProvider);
  }

  @Override
  public RegistrationUseCase get() {
    // The provider lookup happens before the module call, once per request.
    return provideUseCase(module, authRepositoryProvider.get());
  }
}
