/*
 * Builds Sps3ConfigUseCase objects, one for each get(), from the Syrovel30Repository that the
 * stored provider returns; newInstance does the construction.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class Sps3ConfigUseCase_Factory implements d_2<Sps3ConfigUseCase> {
  /**
   * The factory's only state: it is fixed at construction and read on each get().
   */
  private final a_2<Syrovel30Repository> repositoryProvider;

  public Sps3ConfigUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Sps3ConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static Sps3ConfigUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new Sps3ConfigUseCase_Factory(repositoryProvider);
  }

  public static Sps3ConfigUseCase newInstance(Syrovel30Repository repository) {
    return new Sps3ConfigUseCase(repository);
  }
}
