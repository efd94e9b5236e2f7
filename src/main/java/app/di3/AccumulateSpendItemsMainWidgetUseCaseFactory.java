/*
 * Dagger factory that builds AccumulateSpendItemsMainWidgetUseCase. On each get() it takes a
 * FeatureToggleRepository from the stored provider and passes it, with the stored UseCaseModule,
 * to provideUseCase, which calls the module's provide method.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

public final class AccumulateSpendItemsMainWidgetUseCaseFactory implements ae.d_2<AccumulateSpendItemsMainWidgetUseCase> {
  private final UseCaseModule module;

  private final Provider<FeatureToggleRepository> toggleRepositoryProvider;

  public AccumulateSpendItemsMainWidgetUseCaseFactory(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    this.module = module;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
  }

  public static AccumulateSpendItemsMainWidgetUseCase provideUseCase(UseCaseModule module,
      FeatureToggleRepository toggleRepository) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideAccumulateSpendItemsMainWidgetUseCase(toggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccumulateSpendItemsMainWidgetUseCaseFactory create(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    return new AccumulateSpendItemsMainWidgetUseCaseFactory(module, toggleRepositoryProvider);
  }

  @Override
  public AccumulateSpendItemsMainWidgetUseCase get() {
    // The repository is read from its provider at call time, not at construction.
    return provideUseCase(module, toggleRepositoryProvider.get());
  }
}
