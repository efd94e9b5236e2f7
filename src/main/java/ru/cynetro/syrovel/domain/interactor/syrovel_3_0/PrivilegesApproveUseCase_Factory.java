/*
 * Builds PrivilegesApproveUseCase from a Syrovel30Repository: create() or the constructor keeps
 * the provider, and get() reads it and calls newInstance with the result.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class PrivilegesApproveUseCase_Factory implements d_2<PrivilegesApproveUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public PrivilegesApproveUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivilegesApproveUseCase get() {
    // The provider is asked again on each call, so repeated get() calls yield distinct use case
    // objects.
    return newInstance(repositoryProvider.get());
  }

  public static PrivilegesApproveUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new PrivilegesApproveUseCase_Factory(repositoryProvider);
  }

  public static PrivilegesApproveUseCase newInstance(Syrovel30Repository repository) {
    return new PrivilegesApproveUseCase(repository);
  }
}
