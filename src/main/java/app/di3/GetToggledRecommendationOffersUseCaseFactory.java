/*
 * Produces GetToggledRecommendationOffersUseCase by letting UseCaseModule combine a
 * RecommendationOffersRepository with a FeatureToggleRepository. Both come from providers stored
 * at construction and are resolved on each get(). They are then passed to the static provide
 * method, which returns the module's result after Preconditions.checkNotNull.
 */
package app.di3;

import di.UseCaseModule;
import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;
import ru.cynetro.syrovel.domain.repository.RecommendationOffersRepository;

public final class GetToggledRecommendationOffersUseCaseFactory implements Factory<GetToggledRecommendationOffersUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * The first argument to the module. It is kept unresolved so that each get() fetches the
   * repository at call time.
   */
  private final Provider<RecommendationOffersRepository> recommendationOffersRepositoryProvider;

  /**
   * The same FeatureToggleRepository provider type is also used by
   * GetToggledProfileUseCaseFactory.
   */
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public GetToggledRecommendationOffersUseCaseFactory(UseCaseModule useCaseModule,
      Provider<RecommendationOffersRepository> recommendationOffersRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.recommendationOffersRepositoryProvider = recommendationOffersRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public GetToggledRecommendationOffersUseCase get() {
    // Arguments are evaluated left to right, so the offers repository is fetched first. If its
    // provider throws, the feature toggle provider is never called.
    return provideGetToggledRecommendationOffersUseCase(useCaseModule, recommendationOffersRepositoryProvider.get(), featureToggleRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and the module method: offers first,
   * then toggles.
   */
  public static GetToggledRecommendationOffersUseCaseFactory create(UseCaseModule useCaseModule,
      Provider<RecommendationOffersRepository> recommendationOffersRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new GetToggledRecommendationOffersUseCaseFactory(useCaseModule, recommendationOffersRepositoryProvider, featureToggleRepositoryProvider);
  }

  /**
   * The parameter order must match UseCaseModule.provideGetToggledRecommendationOffersUseCase.
   * The two repository types differ, so a swap will not compile.
   */
  public static GetToggledRecommendationOffersUseCase provideGetToggledRecommendationOffersUseCase(
      UseCaseModule instance, RecommendationOffersRepository recommendationOffersRepository,
      FeatureToggleRepository featureToggleRepository) {
    return Preconditions.checkNotNull(instance.provideGetToggledRecommendationOffersUseCase(recommendationOffersRepository, featureToggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
