/*
 * Hands out GetEventVenuesDatesUseCase instances made by the module from an EventRepository. get()
 * fetches that repository from the provider and passes both through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.events.GetEventVenuesDatesUseCase;
import ru.cynetro.syrovel.domain.repository.EventRepository;

public final class GetEventVenuesDatesUseCaseFactory implements ae.d_2<GetEventVenuesDatesUseCase> {
  private final UseCaseModule module;

  private final Provider<EventRepository> eventRepositoryProvider;

  public GetEventVenuesDatesUseCaseFactory(UseCaseModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * A null from the module's method is not passed on: checkNotNull throws NullPointerException
   * with the message here.
   */
  public static GetEventVenuesDatesUseCase provideUseCase(UseCaseModule module,
      EventRepository eventRepository) {
    return Preconditions.checkNotNull(module.provideGetEventVenuesDatesUseCase(eventRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetEventVenuesDatesUseCaseFactory create(UseCaseModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    return new GetEventVenuesDatesUseCaseFactory(module, eventRepositoryProvider);
  }

  @Override
  public GetEventVenuesDatesUseCase get() {
    // Resolution happens on each call, so the factory itself can be created before any repository
    // exists.
    return provideUseCase(module, eventRepositoryProvider.get());
  }
}
