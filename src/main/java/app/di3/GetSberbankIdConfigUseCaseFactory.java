/*
 * Supplies the sign-in config use case declared by the import above, built by the module from an
 * AuthRepository. get() takes that repository from the stored provider and passes it through
 * provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.signin.GetSberbankIdConfigUseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class GetSberbankIdConfigUseCaseFactory implements ae.d_2<GetSberbankIdConfigUseCase> {
  private final UseCaseModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public GetSberbankIdConfigUseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * A null-checked call into the module. A null return throws NullPointerException with the
   * message shown rather than reaching the caller.
   */
  public static GetSberbankIdConfigUseCase provideUseCase(UseCaseModule module,
      AuthRepository authRepository) {
    return Preconditions.checkNotNull(module.provideGetSberbankIdConfigUseCase(authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetSberbankIdConfigUseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetSberbankIdConfigUseCaseFactory(module, authRepositoryProvider);
  }

  @Override
  public GetSberbankIdConfigUseCase get() {
    // The repository and the use case are requested anew on each call.
    return provideUseCase(module, authRepositoryProvider.get());
  }
}
