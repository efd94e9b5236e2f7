/*
 * Supplies a GetImpressionFilterResultsUseCase made by the module from an ImpressionsRepository.
 * create() returns a new factory holding both dependencies, and get() resolves the repository and
 * routes the call through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionFilterResultsUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class GetImpressionFilterResultsUseCaseFactory implements ae.d_2<GetImpressionFilterResultsUseCase> {
  private final UseCaseModule module;

  /**
   * Read only in get(), so the repository is obtained when a use case is requested.
   */
  private final Provider<ImpressionsRepository> impressionsRepositoryProvider;

  public GetImpressionFilterResultsUseCaseFactory(UseCaseModule module,
      Provider<ImpressionsRepository> impressionsRepositoryProvider) {
    this.module = module;
    this.impressionsRepositoryProvider = impressionsRepositoryProvider;
  }

  /**
   * A null-checked delegate to the module. A null return throws NullPointerException with the
   * message below.
   */
  public static GetImpressionFilterResultsUseCase provideUseCase(UseCaseModule module,
      ImpressionsRepository impressionsRepository) {
    return Preconditions.checkNotNull(module.provideGetImpressionFilterResultsUseCase(impressionsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetImpressionFilterResultsUseCaseFactory create(UseCaseModule module,
      Provider<ImpressionsRepository> impressionsRepositoryProvider) {
    return new GetImpressionFilterResultsUseCaseFactory(module, impressionsRepositoryProvider);
  }

  @Override
  public GetImpressionFilterResultsUseCase get() {
    // Looks up the repository afresh each time and keeps no result.
    return provideUseCase(module, impressionsRepositoryProvider.get());
  }
}
