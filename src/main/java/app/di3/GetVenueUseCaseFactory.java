/*
 * Builds a GetVenueUseCase from UseCaseModule and a VenueRepository obtained from its provider on
 * each get() call. It routes through the static provide method, so the module is called from one
 * place.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.events.GetVenueUseCase;
import ru.cynetro.syrovel.domain.repository.VenueRepository;

public final class GetVenueUseCaseFactory implements d_2<GetVenueUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<VenueRepository> venueRepositoryProvider;

  public GetVenueUseCaseFactory(UseCaseModule useCaseModule,
      a_2<VenueRepository> venueRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  @Override
  public GetVenueUseCase get() {
    return provideGetVenueUseCase(useCaseModule, venueRepositoryProvider.get());
  }

  public static GetVenueUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<VenueRepository> venueRepositoryProvider) {
    return new GetVenueUseCaseFactory(useCaseModule, venueRepositoryProvider);
  }

  public static GetVenueUseCase provideGetVenueUseCase(UseCaseModule useCaseModule,
      VenueRepository venueRepository) {
    // The module's result is passed with a fixed message to g_2.c, and that call's return value is
    // returned to the caller.
    return g_2.c(useCaseModule.provideGetVenueUseCase(venueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
