/*
 * Builds GetTravelApiVersionUseCase objects on demand: get() reads a TravelSettingsRepository from
 * the stored source and hands it to the static newInstance, which calls the constructor. The
 * constructor and create only store the source and read nothing from it.
 */
package ru.cynetro.syrovel.domain.interactor.travel;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.TravelSettingsRepository;

public final class GetTravelApiVersionUseCase_Factory implements d_2<GetTravelApiVersionUseCase> {
  private final a_2<TravelSettingsRepository> travelSettingsRepositoryProvider;

  public GetTravelApiVersionUseCase_Factory(
      a_2<TravelSettingsRepository> travelSettingsRepositoryProvider) {
    this.travelSettingsRepositoryProvider = travelSettingsRepositoryProvider;
  }

  @Override
  public GetTravelApiVersionUseCase get() {
    // The source is read anew on every call and nothing is cached, so each get() returns a new use
    // case.
    return newInstance(travelSettingsRepositoryProvider.get());
  }

  public static GetTravelApiVersionUseCase_Factory create(
      a_2<TravelSettingsRepository> travelSettingsRepositoryProvider) {
    return new GetTravelApiVersionUseCase_Factory(travelSettingsRepositoryProvider);
  }

  public static GetTravelApiVersionUseCase newInstance(
      TravelSettingsRepository travelSettingsRepository) {
    return new GetTravelApiVersionUseCase(travelSettingsRepository);
  }
}
