/*
 * Produces GetBonusesLevelUseCase objects by pulling a BonusesRepository from the provider on each
 * get() and constructing the use case through newInstance; the factory keeps nothing between
 * calls.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetBonusesLevelUseCase_Factory implements d_2<GetBonusesLevelUseCase> {
  private final a_2<BonusesRepository> bonusesRepositoryProvider;

  public GetBonusesLevelUseCase_Factory(a_2<BonusesRepository> bonusesRepositoryProvider) {
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  @Override
  public GetBonusesLevelUseCase get() {
    return newInstance(bonusesRepositoryProvider.get());
  }

  public static GetBonusesLevelUseCase_Factory create(
      a_2<BonusesRepository> bonusesRepositoryProvider) {
    return new GetBonusesLevelUseCase_Factory(bonusesRepositoryProvider);
  }

  /**
   * Static, so callers that already hold a repository can build the use case without a factory or
   * provider.
   */
  public static GetBonusesLevelUseCase newInstance(BonusesRepository bonusesRepository) {
    return new GetBonusesLevelUseCase(bonusesRepository);
  }
}
