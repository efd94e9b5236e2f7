/*
 * Makes a VerifySmsCodeUseCase on each get() call: the held provider supplies the AuthRepository,
 * and newInstance wraps it in a new use case.
 */
package ru.cynetro.syrovel.domain.interactor.signin;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class VerifySmsCodeUseCase_Factory implements d_2<VerifySmsCodeUseCase> {
  /**
   * Set once in the constructor and read on every get(); the factory keeps no other state.
   */
  private final a_2<AuthRepository> authRepositoryProvider;

  public VerifySmsCodeUseCase_Factory(a_2<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public VerifySmsCodeUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static VerifySmsCodeUseCase_Factory create(a_2<AuthRepository> authRepositoryProvider) {
    return new VerifySmsCodeUseCase_Factory(authRepositoryProvider);
  }

  public static VerifySmsCodeUseCase newInstance(AuthRepository authRepository) {
    return new VerifySmsCodeUseCase(authRepository);
  }
}
