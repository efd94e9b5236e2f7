/*
 * Builds an AddOrderUseCase from UseCaseModule and two repositories. Each get() asks the booking
 * provider first and the state provider second, in argument order, then passes both to the static
 * provide method. Both providers are asked again on every call. create() only wraps the
 * constructor, and the three final fields are set once and never changed.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.flight.AddOrderUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;
import ru.cynetro.syrovel.domain.repository.FlightStateRepository;

public final class AddOrderUseCaseFactory implements d_2<AddOrderUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<FlightBookingRepository> flightBookingRepositoryProvider;

  private final a_2<FlightStateRepository> flightStateRepositoryProvider;

  public AddOrderUseCaseFactory(UseCaseModule useCaseModule,
      a_2<FlightBookingRepository> flightBookingRepositoryProvider,
      a_2<FlightStateRepository> flightStateRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.flightBookingRepositoryProvider = flightBookingRepositoryProvider;
    this.flightStateRepositoryProvider = flightStateRepositoryProvider;
  }

  @Override
  public AddOrderUseCase get() {
    return provideAddOrderUseCase(useCaseModule, flightBookingRepositoryProvider.get(), flightStateRepositoryProvider.get());
  }

  public static AddOrderUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<FlightBookingRepository> flightBookingRepositoryProvider,
      a_2<FlightStateRepository> flightStateRepositoryProvider) {
    return new AddOrderUseCaseFactory(useCaseModule, flightBookingRepositoryProvider, flightStateRepositoryProvider);
  }

  public static AddOrderUseCase provideAddOrderUseCase(UseCaseModule useCaseModule,
      FlightBookingRepository flightBookingRepository, FlightStateRepository flightStateRepository) {
    // Argument order matters: the module method takes the booking repository before the state
    // repository. Its result goes with a fixed message to g_2.c, and that return value is handed
    // back.
    return g_2.c(useCaseModule.provideAddOrderUseCase(flightBookingRepository, flightStateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
