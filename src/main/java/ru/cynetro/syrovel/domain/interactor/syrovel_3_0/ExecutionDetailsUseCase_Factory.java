/*
 * Supplies ExecutionDetailsUseCase instances: get() fetches a Syrovel30Repository from the
 * provider given at construction and passes it to newInstance, which invokes the constructor.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

public final class ExecutionDetailsUseCase_Factory implements d_2<ExecutionDetailsUseCase> {
  private final a_2<Syrovel30Repository> repositoryProvider;

  public ExecutionDetailsUseCase_Factory(a_2<Syrovel30Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExecutionDetailsUseCase get() {
    // Every call creates a separate use case; this factory reuses nothing from an earlier call.
    return newInstance(repositoryProvider.get());
  }

  public static ExecutionDetailsUseCase_Factory create(a_2<Syrovel30Repository> repositoryProvider) {
    return new ExecutionDetailsUseCase_Factory(repositoryProvider);
  }

  public static ExecutionDetailsUseCase newInstance(Syrovel30Repository repository) {
    return new ExecutionDetailsUseCase(repository);
  }
}
