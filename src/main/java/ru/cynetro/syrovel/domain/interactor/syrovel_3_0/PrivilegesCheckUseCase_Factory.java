/*
 * Produces PrivilegesCheckUseCase objects: on each get() the stored provider gives a
 * Syrovel30Repository, and newInstance feeds it to the use case constructor.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class PrivilegesCheckUseCase_Factory implements d_2<PrivilegesCheckUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public PrivilegesCheckUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivilegesCheckUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider in a new factory; no repository is obtained until get() is called.
   */
  public static PrivilegesCheckUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new PrivilegesCheckUseCase_Factory(repositoryProvider);
  }

  public static PrivilegesCheckUseCase newInstance(Syrovel30Repository repository) {
    return new PrivilegesCheckUseCase(repository);
  }
}
