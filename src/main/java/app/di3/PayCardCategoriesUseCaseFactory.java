/*
 * Supplies PayCardCategoriesUseCase instances by taking a BonusesRepository from its provider and
 * passing it to UseCaseModule.providePayCardCategoriesUseCase. create and the constructor only
 * store the module and provider. The work happens in get(), which goes through the static
 * provideUseCase so the null check is kept in one place.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.bonuses.PayCardCategoriesUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class PayCardCategoriesUseCaseFactory implements ae.d_2<PayCardCategoriesUseCase> {
  private final UseCaseModule module;

  private final Provider<BonusesRepository> bonusesRepositoryProvider;

  public PayCardCategoriesUseCaseFactory(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    this.module = module;
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  public static PayCardCategoriesUseCase provideUseCase(UseCaseModule module,
      BonusesRepository bonusesRepository) {
    // A null result from the module becomes an exception carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.providePayCardCategoriesUseCase(bonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PayCardCategoriesUseCaseFactory create(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    return new PayCardCategoriesUseCaseFactory(module, bonusesRepositoryProvider);
  }

  @Override
  public PayCardCategoriesUseCase get() {
    // A fresh repository lookup and module call happen on each get(), so nothing is cached here.
    return provideUseCase(module, bonusesRepositoryProvider.get());
  }
}
