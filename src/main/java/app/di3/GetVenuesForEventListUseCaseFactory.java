/*
 * Builds a GetVenuesForEventListUseCase on each request by taking a VenueRepository from its
 * provider and passing it to the UseCaseModule. get() delegates to the static provideUseCase, so
 * the build step and its null check run the same way whether or not a factory instance is used.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetVenuesForEventListUseCase;
import ru.cynetro.syrovel.domain.repository.VenueRepository;

public final class GetVenuesForEventListUseCaseFactory implements ae.d_2<GetVenuesForEventListUseCase> {
  private final UseCaseModule module;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public GetVenuesForEventListUseCaseFactory(UseCaseModule module,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.module = module;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static GetVenuesForEventListUseCase provideUseCase(UseCaseModule module,
      VenueRepository venueRepository) {
    // If the module returns null, checkNotNull throws with this message, so callers never receive
    // a null use case.
    return Preconditions.checkNotNull(module.provideGetVenuesForEventListUseCase(venueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetVenuesForEventListUseCaseFactory create(UseCaseModule module,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new GetVenuesForEventListUseCaseFactory(module, venueRepositoryProvider);
  }

  @Override
  public GetVenuesForEventListUseCase get() {
    // The provider is asked on every call, so whether the repository is shared across calls is up
    // to that provider.
    return provideUseCase(module, venueRepositoryProvider.get());
  }
}
