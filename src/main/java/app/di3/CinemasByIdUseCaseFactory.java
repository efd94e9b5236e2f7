/*
 * Supplies GetCinemasByIdUseCase objects: get() obtains a VenueRepository from the stored provider
 * and builds the use case through UseCaseModule.provideGetCinemasByIdUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasByIdUseCase;
import ru.cynetro.syrovel.domain.repository.VenueRepository;

public final class CinemasByIdUseCaseFactory implements ae.d_2<GetCinemasByIdUseCase> {
  private final UseCaseModule module;

  /**
   * Consulted on each get() call, not at construction time.
   */
  private final Provider<VenueRepository> repositoryProvider;

  public CinemasByIdUseCaseFactory(UseCaseModule module,
      Provider<VenueRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static CinemasByIdUseCaseFactory create(UseCaseModule module,
      Provider<VenueRepository> repositoryProvider) {
    return new CinemasByIdUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand.
   */
  public static GetCinemasByIdUseCase provideUseCase(UseCaseModule module,
      VenueRepository repository) {
    // A null from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideGetCinemasByIdUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Repeats the lookup and the module call each time; results are not cached.
   */
  @Override
  public GetCinemasByIdUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
