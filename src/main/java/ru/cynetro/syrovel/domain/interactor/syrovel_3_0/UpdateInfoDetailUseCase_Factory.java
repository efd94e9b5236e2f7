/*
 * Creates UpdateInfoDetailUseCase instances: get() takes a Syrovel30Repository from the provider
 * kept since construction and passes it to newInstance for the constructor call.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class UpdateInfoDetailUseCase_Factory implements d_2<UpdateInfoDetailUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public UpdateInfoDetailUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateInfoDetailUseCase get() {
    // Runs the provider lookup every time, so each call yields a distinct use case.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateInfoDetailUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new UpdateInfoDetailUseCase_Factory(repositoryProvider);
  }

  public static UpdateInfoDetailUseCase newInstance(Syrovel30Repository repository) {
    return new UpdateInfoDetailUseCase(repository);
  }
}
