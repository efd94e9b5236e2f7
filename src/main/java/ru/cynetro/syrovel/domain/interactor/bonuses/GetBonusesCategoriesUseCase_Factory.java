/*
 * Creates GetBonusesCategoriesUseCase objects. get() takes a BonusesRepository from the stored
 * provider and passes it through newInstance to the use case constructor, so each get() yields a
 * new use case.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetBonusesCategoriesUseCase_Factory implements d_2<GetBonusesCategoriesUseCase> {
  private final a_2<BonusesRepository> bonusesRepositoryProvider;

  public GetBonusesCategoriesUseCase_Factory(
      a_2<BonusesRepository> bonusesRepositoryProvider) {
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  @Override
  public GetBonusesCategoriesUseCase get() {
    // The provider is read on every call, not at construction, so a repository is requested only
    // when a use case is asked for.
    return newInstance(bonusesRepositoryProvider.get());
  }

  public static GetBonusesCategoriesUseCase_Factory create(
      a_2<BonusesRepository> bonusesRepositoryProvider) {
    return new GetBonusesCategoriesUseCase_Factory(bonusesRepositoryProvider);
  }

  public static GetBonusesCategoriesUseCase newInstance(BonusesRepository bonusesRepository) {
    return new GetBonusesCategoriesUseCase(bonusesRepository);
  }
}
