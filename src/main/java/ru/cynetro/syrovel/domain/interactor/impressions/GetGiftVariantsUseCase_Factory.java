/*
 * Produces GetGiftVariantsUseCase objects. get() reads the ImpressionsRepository provider and
 * hands the repository to newInstance, which constructs a new use case, so two get() calls give
 * two distinct use case objects.
 */
package ru.cynetro.syrovel.domain.interactor.impressions;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class GetGiftVariantsUseCase_Factory implements d_2<GetGiftVariantsUseCase> {
  private final a_2<ImpressionsRepository> impressionsRepositoryProvider;

  public GetGiftVariantsUseCase_Factory(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
  }

  @Override
  public GetGiftVariantsUseCase get() {
    return newInstance(impressionsRepositoryProvider.get());
  }

  public static GetGiftVariantsUseCase_Factory create(
      a_2<ImpressionsRepository> impressionsRepositoryProvider) {
    return new GetGiftVariantsUseCase_Factory(impressionsRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, skipping the provider.
   */
  public static GetGiftVariantsUseCase newInstance(ImpressionsRepository impressionsRepository) {
    return new GetGiftVariantsUseCase(impressionsRepository);
  }
}
