/*
 * Yields a GetStoriesESUseCase by handing an InfoStoryESRepository to UseCaseModule and checking
 * for null. The static provide method does the module call; get() only adds the provider lookup.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository;

/**
 * Builds GetStoriesESUseCase through UseCaseModule. InfoStoryESRepository stays unresolved until
 * get() runs.
 */
public final class GetStoriesESUseCaseFactory implements ae.d_2<GetStoriesESUseCase> {
  /**
   * Its provideGetStoriesESUseCase builds the result; this class adds no logic.
   */
  private final UseCaseModule module;

  private final Provider<InfoStoryESRepository> repositoryProvider;

  public GetStoriesESUseCaseFactory(UseCaseModule module,
      Provider<InfoStoryESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetStoriesESUseCaseFactory create(UseCaseModule module,
      Provider<InfoStoryESRepository> repositoryProvider) {
    return new GetStoriesESUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable directly with a repository, skipping the provider.
   */
  public static GetStoriesESUseCase provideGetStoriesESUseCase(UseCaseModule instance,
      InfoStoryESRepository repository) {
    // NullPointerException with this message is thrown on a null result.
    return Preconditions.checkNotNull(instance.provideGetStoriesESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetStoriesESUseCase get() {
    // No caching; provider and module are called on every invocation.
    return provideGetStoriesESUseCase(module, repositoryProvider.get());
  }
}
