/*
 * Supplies GetCachedOrderDataUseCase by passing a FlightStateRepository to UseCaseModule and
 * null-checking what comes back. get() and the static provide method form the two entry points:
 * one resolves the repository, the other takes it ready-made.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase;
import ru.cynetro.syrovel.domain.repository.FlightStateRepository;

/**
 * Builds GetCachedOrderDataUseCase through UseCaseModule. FlightStateRepository is resolved
 * lazily, once per get() call.
 */
public final class GetCachedOrderDataUseCaseFactory implements ae.d_2<GetCachedOrderDataUseCase> {
  /**
   * Shared across every get() call and never replaced after construction.
   */
  private final UseCaseModule module;

  private final Provider<FlightStateRepository> repositoryProvider;

  public GetCachedOrderDataUseCaseFactory(UseCaseModule module,
      Provider<FlightStateRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetCachedOrderDataUseCaseFactory create(UseCaseModule module,
      Provider<FlightStateRepository> repositoryProvider) {
    return new GetCachedOrderDataUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable without building this factory, given a module and repository.
   */
  public static GetCachedOrderDataUseCase provideGetCachedOrderDataUseCase(UseCaseModule instance,
      FlightStateRepository repository) {
    // Null from the module surfaces as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetCachedOrderDataUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetCachedOrderDataUseCase get() {
    // Each call asks the provider again and rebuilds through the module.
    return provideGetCachedOrderDataUseCase(module, repositoryProvider.get());
  }
}
