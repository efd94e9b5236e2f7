/*
 * Supplies GetBonusesPackagesAndCardsUseCase objects. get() reads the BonusesRepository provider
 * and forwards the result to newInstance, which wraps it in a new use case.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetBonusesPackagesAndCardsUseCase_Factory implements d_2<GetBonusesPackagesAndCardsUseCase> {
  private final a_2<BonusesRepository> bonusesRepositoryProvider;

  public GetBonusesPackagesAndCardsUseCase_Factory(
      a_2<BonusesRepository> bonusesRepositoryProvider) {
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  @Override
  public GetBonusesPackagesAndCardsUseCase get() {
    return newInstance(bonusesRepositoryProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; the provider is not read here, only stored until
   * get() runs.
   */
  public static GetBonusesPackagesAndCardsUseCase_Factory create(
      a_2<BonusesRepository> bonusesRepositoryProvider) {
    return new GetBonusesPackagesAndCardsUseCase_Factory(bonusesRepositoryProvider);
  }

  public static GetBonusesPackagesAndCardsUseCase newInstance(BonusesRepository bonusesRepository) {
    return new GetBonusesPackagesAndCardsUseCase(bonusesRepository);
  }
}
