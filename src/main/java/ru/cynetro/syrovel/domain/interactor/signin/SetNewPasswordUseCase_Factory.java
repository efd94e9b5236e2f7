/*
 * Supplies SetNewPasswordUseCase objects by taking an AuthRepository from the stored provider and
 * handing it to the use case constructor via newInstance.
 */
package ru.cynetro.syrovel.domain.interactor.signin;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.AuthRepository;

public final class SetNewPasswordUseCase_Factory implements d_2<SetNewPasswordUseCase> {
  private final a_2<AuthRepository> authRepositoryProvider;

  public SetNewPasswordUseCase_Factory(a_2<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SetNewPasswordUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor; it performs no lookup, so the provider is first read when
   * get() runs.
   */
  public static SetNewPasswordUseCase_Factory create(a_2<AuthRepository> authRepositoryProvider) {
    return new SetNewPasswordUseCase_Factory(authRepositoryProvider);
  }

  public static SetNewPasswordUseCase newInstance(AuthRepository authRepository) {
    return new SetNewPasswordUseCase(authRepository);
  }
}
