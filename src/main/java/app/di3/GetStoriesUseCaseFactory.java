/*
 * Provides a GetStoriesUseCase built by UseCaseModule from an InfoStoryRepository, with a null
 * check. get() resolves the repository and routes it through the static provide method.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase;
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository;

/**
 * Builds GetStoriesUseCase through UseCaseModule. InfoStoryRepository is resolved only when get()
 * runs.
 */
public final class GetStoriesUseCaseFactory implements ae.d_2<GetStoriesUseCase> {
  /**
   * Fixed for this factory's lifetime and shared by each get().
   */
  private final UseCaseModule module;

  private final Provider<InfoStoryRepository> repositoryProvider;

  public GetStoriesUseCaseFactory(UseCaseModule module,
      Provider<InfoStoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetStoriesUseCaseFactory create(UseCaseModule module,
      Provider<InfoStoryRepository> repositoryProvider) {
    return new GetStoriesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Direct route for callers that already have the repository.
   */
  public static GetStoriesUseCase provideGetStoriesUseCase(UseCaseModule instance,
      InfoStoryRepository repository) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetStoriesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetStoriesUseCase get() {
    // Repeats lookup and construction each call.
    return provideGetStoriesUseCase(module, repositoryProvider.get());
  }
}
