/*
 * Creates GetFullProfileUseCase objects: get() pulls a ProfileRepository from the held provider
 * and forwards it to newInstance, which calls the constructor.
 */
package ru.cynetro.syrovel.domain.interactor.profile;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class GetFullProfileUseCase_Factory implements d_2<GetFullProfileUseCase> {
  private final a_2<ProfileRepository> profileRepositoryProvider;

  public GetFullProfileUseCase_Factory(a_2<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetFullProfileUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static GetFullProfileUseCase_Factory create(a_2<ProfileRepository> profileRepositoryProvider) {
    return new GetFullProfileUseCase_Factory(profileRepositoryProvider);
  }

  /**
   * Works without any provider when a ProfileRepository is already at hand; get() also goes
   * through here, so both paths build the use case the same way.
   */
  public static GetFullProfileUseCase newInstance(ProfileRepository profileRepository) {
    return new GetFullProfileUseCase(profileRepository);
  }
}
