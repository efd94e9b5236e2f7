/*
 * Supplies a RegistrationConditionsV2UseCase by passing an AuthRepository to
 * UseCaseModule.provideRegistrationConditionsV2UseCase. get() resolves the repository from the
 * stored provider on each call and goes through the static provide method, which callers can also
 * use directly with a repository in hand.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.signin.RegistrationConditionsV2UseCase;
import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RegistrationConditionsV2UseCaseFactory implements ae.d_2<RegistrationConditionsV2UseCase> {
  private final UseCaseModule module;

  private final Provider<AuthRepository> repositoryProvider;

  public RegistrationConditionsV2UseCaseFactory(UseCaseModule module,
      Provider<AuthRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationConditionsV2UseCase get() {
    return provideRegistrationConditionsV2UseCase(module, repositoryProvider.get());
  }

  public static RegistrationConditionsV2UseCaseFactory create(UseCaseModule module,
      Provider<AuthRepository> repositoryProvider) {
    return new RegistrationConditionsV2UseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null return from the module, which is received here as instance, is turned into a
   * NullPointerException with the message below.
   */
  public static RegistrationConditionsV2UseCase provideRegistrationConditionsV2UseCase(
      UseCaseModule instance, AuthRepository repository) {
    return Preconditions.checkNotNull(instance.provideRegistrationConditionsV2UseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
