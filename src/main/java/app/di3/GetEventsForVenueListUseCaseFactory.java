/*
 * Builds a GetEventsForVenueListUseCase from an EventRepository through the module. The factory
 * keeps only the module and the repository provider until get() asks for a use case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetEventsForVenueListUseCase;
import ru.cynetro.syrovel.domain.repository.EventRepository;

public final class GetEventsForVenueListUseCaseFactory implements ae.d_2<GetEventsForVenueListUseCase> {
  private final UseCaseModule module;

  private final Provider<EventRepository> eventRepositoryProvider;

  public GetEventsForVenueListUseCaseFactory(UseCaseModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Static, so it can be called with a ready repository. A null result from the module triggers
   * NullPointerException via checkNotNull.
   */
  public static GetEventsForVenueListUseCase provideUseCase(UseCaseModule module,
      EventRepository eventRepository) {
    return Preconditions.checkNotNull(module.provideGetEventsForVenueListUseCase(eventRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetEventsForVenueListUseCaseFactory create(UseCaseModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    return new GetEventsForVenueListUseCaseFactory(module, eventRepositoryProvider);
  }

  @Override
  public GetEventsForVenueListUseCase get() {
    // The provider and the module are consulted again on every call, and no instance is kept.
    return provideUseCase(module, eventRepositoryProvider.get());
  }
}
