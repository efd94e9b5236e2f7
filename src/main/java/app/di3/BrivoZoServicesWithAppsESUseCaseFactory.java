/*
 * Creates GetBrivoZoServicesWithAppsESUseCase instances from a BrivoZoESRepository: get() fetches
 * the repository from its provider and passes it to
 * UseCaseModule.provideGetBrivoZoServicesWithAppsESUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo.GetBrivoZoServicesWithAppsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository;

public final class BrivoZoServicesWithAppsESUseCaseFactory implements Factory<GetBrivoZoServicesWithAppsESUseCase> {
  private final UseCaseModule module;

  /**
   * Holds the source of the repository rather than the repository itself, so nothing is resolved
   * until get().
   */
  private final Provider<BrivoZoESRepository> repositoryProvider;

  public BrivoZoServicesWithAppsESUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static BrivoZoServicesWithAppsESUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoESRepository> repositoryProvider) {
    return new BrivoZoServicesWithAppsESUseCaseFactory(module, repositoryProvider);
  }

  public static GetBrivoZoServicesWithAppsESUseCase provideUseCase(UseCaseModule module,
      BrivoZoESRepository repository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message; a
    // non-null use case is returned unchanged.
    return Preconditions.checkNotNull(module.provideGetBrivoZoServicesWithAppsESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call goes through the provider and the module again; this class keeps no previous
   * result.
   */
  @Override
  public GetBrivoZoServicesWithAppsESUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
