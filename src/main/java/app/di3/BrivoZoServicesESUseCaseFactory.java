/*
 * Builds GetBrivoZoServicesESUseCase instances by handing a BrivoZoESRepository, taken from the
 * held provider, to UseCaseModule.provideGetBrivoZoServicesESUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository;

public final class BrivoZoServicesESUseCaseFactory implements Factory<GetBrivoZoServicesESUseCase> {
  private final UseCaseModule module;

  /**
   * The provider is kept rather than a repository, so the lookup waits until get() runs.
   */
  private final Provider<BrivoZoESRepository> repositoryProvider;

  public BrivoZoServicesESUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same result as calling the constructor; both only store their two arguments.
   */
  public static BrivoZoServicesESUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoESRepository> repositoryProvider) {
    return new BrivoZoServicesESUseCaseFactory(module, repositoryProvider);
  }

  public static GetBrivoZoServicesESUseCase provideUseCase(UseCaseModule module,
      BrivoZoESRepository repository) {
    // A null from the module fails here with NullPointerException and this message instead of
    // passing null on.
    return Preconditions.checkNotNull(module.provideGetBrivoZoServicesESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call makes a fresh provider lookup and module call, with no caching.
   */
  @Override
  public GetBrivoZoServicesESUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
