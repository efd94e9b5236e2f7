/*
 * Produces GetCinemasListUseCase from UseCaseModule, with a VenueRepository as input. get()
 * fetches the repository from its Provider on every call and delegates to the static provide
 * method, so each get() is a fresh module call.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetCinemasListUseCase;
import ru.cynetro.syrovel.domain.repository.VenueRepository;

public final class GetCinemasListUseCaseFactory implements ae.d_2<GetCinemasListUseCase> {
  private final UseCaseModule module;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public GetCinemasListUseCaseFactory(UseCaseModule module,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.module = module;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static GetCinemasListUseCaseFactory create(UseCaseModule module,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new GetCinemasListUseCaseFactory(module, venueRepositoryProvider);
  }

  public static GetCinemasListUseCase provideGetCinemasListUseCase(UseCaseModule module,
      VenueRepository venueRepository) {
    // This fails fast with a NullPointerException and this message if the module returns null, so
    // null is never returned to the caller.
    return Preconditions.checkNotNull(module.provideGetCinemasListUseCase(venueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetCinemasListUseCase get() {
    return provideGetCinemasListUseCase(module, venueRepositoryProvider.get());
  }
}
