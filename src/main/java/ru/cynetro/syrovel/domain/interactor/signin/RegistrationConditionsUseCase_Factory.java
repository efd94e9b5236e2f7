/*
 * Builds RegistrationConditionsUseCase from an AuthRepository: the constructor or create() stores
 * a provider, and each get() reads it and passes the repository to newInstance.
 */
package ru.cynetro.syrovel.domain.interactor.signin;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class RegistrationConditionsUseCase_Factory implements d_2<RegistrationConditionsUseCase> {
  private final a_2<AuthRepository> authRepositoryProvider;

  public RegistrationConditionsUseCase_Factory(a_2<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RegistrationConditionsUseCase get() {
    // Nothing is cached, so a second get() constructs a second use case with whatever repository
    // the provider returns at that moment.
    return newInstance(authRepositoryProvider.get());
  }

  public static RegistrationConditionsUseCase_Factory create(a_2<AuthRepository> authRepositoryProvider) {
    return new RegistrationConditionsUseCase_Factory(authRepositoryProvider);
  }

  public static RegistrationConditionsUseCase newInstance(AuthRepository authRepository) {
    return new RegistrationConditionsUseCase(authRepository);
  }
}
