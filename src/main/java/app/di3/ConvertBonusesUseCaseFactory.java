/*
 * Supplies ConvertBonusesUseCase from UseCaseModule, fed by a BonusesRepository resolved when
 * get() runs. The static provideUseCase carries the module call and the null check; create is a
 * plain wrapper over the constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.bonuses.ConvertBonusesUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class ConvertBonusesUseCaseFactory implements ae.d_2<ConvertBonusesUseCase> {
  private final UseCaseModule module;

  /**
   * Only a provider is stored, so the BonusesRepository is not touched until a use case is
   * requested.
   */
  private final Provider<BonusesRepository> bonusesRepositoryProvider;

  public ConvertBonusesUseCaseFactory(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    this.module = module;
    this.bonusesRepositoryProvider = bonusesRepositoryProvider;
  }

  public static ConvertBonusesUseCase provideUseCase(UseCaseModule module,
      BonusesRepository bonusesRepository) {
    // Returns the module's result unchanged when non-null; a null causes NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideConvertBonusesUseCase(bonusesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConvertBonusesUseCaseFactory create(UseCaseModule module,
      Provider<BonusesRepository> bonusesRepositoryProvider) {
    return new ConvertBonusesUseCaseFactory(module, bonusesRepositoryProvider);
  }

  @Override
  public ConvertBonusesUseCase get() {
    // Order matters only in that the repository must be resolved before the module can be called
    // with it.
    return provideUseCase(module, bonusesRepositoryProvider.get());
  }
}
