/*
 * Creates GetUpdateStateUseCase objects: get() pulls an UpdateAppRepository from the stored source
 * and passes it to newInstance, which calls the constructor directly.
 */
package ru.cynetro.syrovel.domain.interactor.update;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.UpdateAppRepository;

public final class GetUpdateStateUseCase_Factory implements d_2<GetUpdateStateUseCase> {
  private final a_2<UpdateAppRepository> updateAppRepositoryProvider;

  public GetUpdateStateUseCase_Factory(
      a_2<UpdateAppRepository> updateAppRepositoryProvider) {
    this.updateAppRepositoryProvider = updateAppRepositoryProvider;
  }

  @Override
  public GetUpdateStateUseCase get() {
    // No instance is kept, so every call builds a new use case from whatever the source returns.
    return newInstance(updateAppRepositoryProvider.get());
  }

  public static GetUpdateStateUseCase_Factory create(
      a_2<UpdateAppRepository> updateAppRepositoryProvider) {
    return new GetUpdateStateUseCase_Factory(updateAppRepositoryProvider);
  }

  public static GetUpdateStateUseCase newInstance(UpdateAppRepository updateAppRepository) {
    return new GetUpdateStateUseCase(updateAppRepository);
  }
}
