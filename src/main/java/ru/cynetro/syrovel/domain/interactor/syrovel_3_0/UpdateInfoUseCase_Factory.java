/*
 * Supplies UpdateInfoUseCase instances: the provider is fixed at construction, and each get
 * resolves a Syrovel30Repository from it and routes it through newInstance.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import j.b.d;

import m.a.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class UpdateInfoUseCase_Factory implements d<UpdateInfoUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public UpdateInfoUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateInfoUseCase get() {
    // The repository is fetched here rather than in the constructor, so each get sees whatever the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateInfoUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new UpdateInfoUseCase_Factory(repositoryProvider);
  }

  public static UpdateInfoUseCase newInstance(Syrovel30Repository repository) {
    return new UpdateInfoUseCase(repository);
  }
}
