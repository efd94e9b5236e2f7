/*
 * Creates PrivilegesSpecialUseCase instances by reading a Syrovel30Repository from the held
 * provider in get() and constructing the use case with it through newInstance.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class PrivilegesSpecialUseCase_Factory implements d_2<PrivilegesSpecialUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public PrivilegesSpecialUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivilegesSpecialUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrivilegesSpecialUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new PrivilegesSpecialUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already has a repository build the use case without a provider.
   */
  public static PrivilegesSpecialUseCase newInstance(Syrovel30Repository repository) {
    return new PrivilegesSpecialUseCase(repository);
  }
}
