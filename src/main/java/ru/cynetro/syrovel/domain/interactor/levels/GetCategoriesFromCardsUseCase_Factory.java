/*
 * Produces GetCategoriesFromCardsUseCase instances through d_2's get(): the stored provider yields
 * a BonusesRepository, which newInstance passes straight to the use case constructor.
 */
package ru.cynetro.syrovel.domain.interactor.levels;

import ae.d_2;

import if_.a_2;

import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class GetCategoriesFromCardsUseCase_Factory implements d_2<GetCategoriesFromCardsUseCase> {
  private final a_2<BonusesRepository> bonusesRepositoryProvider;

  public GetCategoriesFromCardsUseCase_Factory(a_2<BonusesRepository> bonusesRepositoryProvider) {
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  @Override
  public GetCategoriesFromCardsUseCase get() {
    // The provider is queried on every call, so each get() returns a newly constructed use case
    // rather than a cached one.
    return newInstance(bonusesRepositoryProvider.get());
  }

  public static GetCategoriesFromCardsUseCase_Factory create(a_2<BonusesRepository> bonusesRepositoryProvider) {
    return new GetCategoriesFromCardsUseCase_Factory(bonusesRepositoryProvider);
  }

  public static GetCategoriesFromCardsUseCase newInstance(BonusesRepository bonusesRepository) {
    return new GetCategoriesFromCardsUseCase(bonusesRepository);
  }
}
