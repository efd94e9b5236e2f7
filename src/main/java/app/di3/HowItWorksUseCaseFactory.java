/*
 * Binds UseCaseModule's HowItWorksUseCase into the graph, with a Syrovel30Repository as its input.
 * create is a static shortcut for the constructor, and both only store the module and the
 * Provider. The static provide method is where the use case is made, and it can be called directly
 * with a repository that is already resolved.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.HowItWorksUseCase;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

/**
 * Supplies a HowItWorksUseCase built on the Syrovel30Repository. Every get() resolves the
 * repository and calls the module again.
 */
public final class HowItWorksUseCaseFactory implements ae.d_2<HowItWorksUseCase> {
  private final UseCaseModule module;

  private final Provider<Syrovel30Repository> syrovel30RepositoryProvider;

  public HowItWorksUseCaseFactory(UseCaseModule module,
      Provider<Syrovel30Repository> syrovel30RepositoryProvider) {
    this.module = module;
    this.syrovel30RepositoryProvider = syrovel30RepositoryProvider;
  }

  public static HowItWorksUseCaseFactory create(UseCaseModule module,
      Provider<Syrovel30Repository> syrovel30RepositoryProvider) {
    return new HowItWorksUseCaseFactory(module, syrovel30RepositoryProvider);
  }

  public static HowItWorksUseCase provideHowItWorksUseCase(UseCaseModule module,
      Syrovel30Repository syrovel30Repository) {
    // This throws a NullPointerException with this message if the module returns null, so the
    // method never returns null.
    return Preconditions.checkNotNull(module.provideHowItWorksUseCase(syrovel30Repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HowItWorksUseCase get() {
    return provideHowItWorksUseCase(module, syrovel30RepositoryProvider.get());
  }
}
