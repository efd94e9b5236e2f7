/*
 * Produces GetBrivoZoServicesUseCase objects: get() asks the provider for a BrivoZoRepository,
 * then lets UseCaseModule.provideGetBrivoZoServicesUseCase build the use case from it.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoServicesUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

public final class BrivoZoServicesUseCaseFactory implements ae.d_2<GetBrivoZoServicesUseCase> {
  private final UseCaseModule module;

  /**
   * Read lazily, once per get() call, not in the constructor.
   */
  private final Provider<BrivoZoRepository> repositoryProvider;

  public BrivoZoServicesUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static BrivoZoServicesUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoRepository> repositoryProvider) {
    return new BrivoZoServicesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can obtain the use case without creating
   * this factory.
   */
  public static GetBrivoZoServicesUseCase provideUseCase(UseCaseModule module,
      BrivoZoRepository repository) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideGetBrivoZoServicesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No instance is cached; the provider and module are consulted again on every call.
   */
  @Override
  public GetBrivoZoServicesUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
