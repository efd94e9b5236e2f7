/*
 * Delivers a GetWhiteLabelListUseCase by passing a WhiteLabelConfigRepository to UseCaseModule and
 * rejecting null. get() resolves the repository at call time and defers to the static provide
 * method, the only place construction happens.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelListUseCase;
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository;

/**
 * Builds GetWhiteLabelListUseCase through UseCaseModule. WhiteLabelConfigRepository is fetched
 * only when get() is invoked, never at construction.
 */
public final class GetWhiteLabelListUseCaseFactory implements ae.d_2<GetWhiteLabelListUseCase> {
  /**
   * The module chooses how the use case is built; this class only supplies arguments.
   */
  private final UseCaseModule module;

  private final Provider<WhiteLabelConfigRepository> repositoryProvider;

  public GetWhiteLabelListUseCaseFactory(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetWhiteLabelListUseCaseFactory create(UseCaseModule module,
      Provider<WhiteLabelConfigRepository> repositoryProvider) {
    return new GetWhiteLabelListUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance when the repository is already available.
   */
  public static GetWhiteLabelListUseCase provideGetWhiteLabelListUseCase(UseCaseModule instance,
      WhiteLabelConfigRepository repository) {
    // NullPointerException carrying this message replaces a null module result.
    return Preconditions.checkNotNull(instance.provideGetWhiteLabelListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWhiteLabelListUseCase get() {
    // Provider and module run again on every call; nothing is stored.
    return provideGetWhiteLabelListUseCase(module, repositoryProvider.get());
  }
}
