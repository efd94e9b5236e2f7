/*
 * Supplies ExchangeTransferItemsMainWidgetUseCase built from a FeatureToggleRepository. get()
 * obtains the repository from the stored provider and calls provideUseCase, which asks
 * UseCaseModule for the use case and rejects a null result with NullPointerException. Every call
 * repeats both steps, and the factory holds only the module and the provider.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

public final class ExchangeTransferItemsMainWidgetUseCaseFactory implements ae.d_2<ExchangeTransferItemsMainWidgetUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved lazily inside get(), never at construction.
   */
  private final Provider<FeatureToggleRepository> toggleRepositoryProvider;

  public ExchangeTransferItemsMainWidgetUseCaseFactory(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    this.module = module;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
  }

  public static ExchangeTransferItemsMainWidgetUseCase provideUseCase(UseCaseModule module,
      FeatureToggleRepository toggleRepository) {
    // Static and instance-free, so code that already holds a FeatureToggleRepository can call it
    // directly; a null from the module throws here.
    return Preconditions.checkNotNull(module.provideExchangeTransferItemsMainWidgetUseCase(toggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExchangeTransferItemsMainWidgetUseCaseFactory create(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    // Only stores the arguments; neither the repository nor the use case exists yet.
    return new ExchangeTransferItemsMainWidgetUseCaseFactory(module, toggleRepositoryProvider);
  }

  @Override
  public ExchangeTransferItemsMainWidgetUseCase get() {
    // The repository is fetched first and the module is then called with it; nothing from an
    // earlier call is reused.
    return provideUseCase(module, toggleRepositoryProvider.get());
  }
}
