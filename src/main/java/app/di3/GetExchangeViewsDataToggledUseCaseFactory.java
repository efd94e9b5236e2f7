/*
 * Creates a GetExchangeViewsDataToggledUseCase from a FeatureToggleRepository. The constructor and
 * create() capture the module and the repository provider, and get() resolves the repository and
 * passes both to provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.exchange.GetExchangeViewsDataToggledUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;

public final class GetExchangeViewsDataToggledUseCaseFactory implements ae.d_2<GetExchangeViewsDataToggledUseCase> {
  private final UseCaseModule module;

  private final Provider<FeatureToggleRepository> toggleRepositoryProvider;

  public GetExchangeViewsDataToggledUseCaseFactory(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    this.module = module;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
  }

  /**
   * The module's method builds the use case. checkNotNull converts a null return into a
   * NullPointerException with this message.
   */
  public static GetExchangeViewsDataToggledUseCase provideUseCase(UseCaseModule module,
      FeatureToggleRepository toggleRepository) {
    return Preconditions.checkNotNull(module.provideGetExchangeViewsDataToggledUseCase(toggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetExchangeViewsDataToggledUseCaseFactory create(UseCaseModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider) {
    return new GetExchangeViewsDataToggledUseCaseFactory(module, toggleRepositoryProvider);
  }

  @Override
  public GetExchangeViewsDataToggledUseCase get() {
    // Because no result is stored, each call performs a fresh provider lookup and module call.
    return provideUseCase(module, toggleRepositoryProvider.get());
  }
}
