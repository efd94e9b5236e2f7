/*
 * Builds GetPreparedReservedOrderUseCase objects that need two repositories. get() reads the
 * impressions provider and then the profile provider, and passes both to newInstance, which calls
 * the use case constructor. Only the providers are stored, so each get() asks them again and
 * returns a new use case.
 */
package ru.cynetro.syrovel.domain.interactor.impressions;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class GetPreparedReservedOrderUseCase_Factory implements d_2<GetPreparedReservedOrderUseCase> {
  private final a_2<ImpressionsRepository> impressionsRepositoryProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public GetPreparedReservedOrderUseCase_Factory(
      a_2<ImpressionsRepository> impressionsRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider) {
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetPreparedReservedOrderUseCase get() {
    // Argument order matters: the impressions repository goes first and the profile repository
    // second, matching newInstance and the use case constructor.
    return newInstance(impressionsRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static GetPreparedReservedOrderUseCase_Factory create(
      a_2<ImpressionsRepository> impressionsRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider) {
    return new GetPreparedReservedOrderUseCase_Factory(impressionsRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold both repositories.
   */
  public static GetPreparedReservedOrderUseCase newInstance(
      ImpressionsRepository impressionsRepository, ProfileRepository profileRepository) {
    return new GetPreparedReservedOrderUseCase(impressionsRepository, profileRepository);
  }
}
