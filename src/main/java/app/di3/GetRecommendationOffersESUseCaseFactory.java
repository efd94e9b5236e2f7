/*
 * Hands out a GetRecommendationOffersESUseCase built by the module from a
 * RecommendationOffersESRepository. The factory keeps the module and the repository provider and
 * joins them only when get() is called.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.RecommendationOffersESRepository;

public final class GetRecommendationOffersESUseCaseFactory implements ae.d_2<GetRecommendationOffersESUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved on each get() call rather than at construction.
   */
  private final Provider<RecommendationOffersESRepository> repositoryProvider;

  public GetRecommendationOffersESUseCaseFactory(UseCaseModule module,
      Provider<RecommendationOffersESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module constructs the use case. A null return makes checkNotNull throw
   * NullPointerException with this message.
   */
  public static GetRecommendationOffersESUseCase provideUseCase(UseCaseModule module,
      RecommendationOffersESRepository repository) {
    return Preconditions.checkNotNull(module.provideGetRecommendationOffersESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetRecommendationOffersESUseCaseFactory create(UseCaseModule module,
      Provider<RecommendationOffersESRepository> repositoryProvider) {
    return new GetRecommendationOffersESUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public GetRecommendationOffersESUseCase get() {
    // Nothing is cached, so repeated calls repeat the lookup.
    return provideUseCase(module, repositoryProvider.get());
  }
}
