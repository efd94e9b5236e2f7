package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetChangePrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

/**
 * Builds GetChangePrivilegesDataUseCase through UseCaseModule. The Syrovel30Repository provider
 * is kept unresolved until get() is called.
 */
public final class GetChangePrivilegesDataUseCaseFactory implements ae.d_2<GetChangePrivilegesDataUseCase> {
  private final UseCaseModule module;

  private final Provider<Syrovel30Repository> repositoryProvider;

  public GetChangePrivilegesDataUseCaseFactory(UseCaseModule module,
      Provider<Syrovel30Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetChangePrivilegesDataUseCaseFactory create(UseCaseModule module,
      Provider<Syrovel30Repository> repositoryProvider) {
    return new GetChangePrivilegesDataUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Lets callers that already hold Syrovel30Repository use the module directly. A null result
   * throws NullPointerException with this message.
   */
  public static GetChangePrivilegesDataUseCase provideGetChangePrivilegesDataUseCase(UseCaseModule instance,
      Syrovel30Repository repository) {
    return Preconditions.checkNotNull(instance.provideGetOnboardingChangePrivilegesDataUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetChangePrivilegesDataUseCase get() {
    // Every call resolves the repository and invokes the module again.
    return provideGetChangePrivilegesDataUseCase(module, repositoryProvider.get());
  }
}
