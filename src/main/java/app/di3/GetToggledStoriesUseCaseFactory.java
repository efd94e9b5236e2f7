/*
 * Builds a GetToggledStoriesUseCase through UseCaseModule from two inputs, an InfoStoryRepository
 * and a FeatureToggleRepository. It stores the module and one Provider per repository. get()
 * resolves both repositories and passes them to the static provide method, which makes the module
 * call and null-checks the result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase;
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository;
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository;

public final class GetToggledStoriesUseCaseFactory implements ae.d_2<GetToggledStoriesUseCase> {
  private final UseCaseModule module;

  private final Provider<InfoStoryRepository> infoStoryRepositoryProvider;

  /**
   * This is the second dependency; get() resolves it after the story repository.
   */
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public GetToggledStoriesUseCaseFactory(UseCaseModule module,
      Provider<InfoStoryRepository> infoStoryRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.module = module;
    this.infoStoryRepositoryProvider = infoStoryRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  public static GetToggledStoriesUseCaseFactory create(UseCaseModule module,
      Provider<InfoStoryRepository> infoStoryRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new GetToggledStoriesUseCaseFactory(module, infoStoryRepositoryProvider, featureToggleRepositoryProvider);
  }

  public static GetToggledStoriesUseCase provideGetToggledStoriesUseCase(UseCaseModule module,
      InfoStoryRepository infoStoryRepository, FeatureToggleRepository featureToggleRepository) {
    // The module receives both repositories in one call; a null result from it throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetToggledStoriesUseCase(infoStoryRepository, featureToggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetToggledStoriesUseCase get() {
    // Java evaluates the arguments left to right, so the InfoStoryRepository Provider runs first.
    // If it throws, neither the FeatureToggleRepository Provider nor the module is called.
    return provideGetToggledStoriesUseCase(module, infoStoryRepositoryProvider.get(), featureToggleRepositoryProvider.get());
  }
}
