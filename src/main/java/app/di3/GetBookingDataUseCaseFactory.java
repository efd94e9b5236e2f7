/*
 * Creates a GetBookingDataUseCase on request from a FlightBookingRepository. Construction waits
 * until get() resolves the stored provider and calls provideUseCase with the module.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.GetBookingDataUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

public final class GetBookingDataUseCaseFactory implements ae.d_2<GetBookingDataUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved only inside get(), so the repository need not exist when this factory is built.
   */
  private final Provider<FlightBookingRepository> airPriceRepositoryProvider;

  public GetBookingDataUseCaseFactory(UseCaseModule module,
      Provider<FlightBookingRepository> airPriceRepositoryProvider) {
    this.module = module;
    this.airPriceRepositoryProvider = airPriceRepositoryProvider;
  }

  /**
   * A thin wrapper over the module's method that adds a non-null check. A null return raises
   * NullPointerException with the message shown.
   */
  public static GetBookingDataUseCase provideUseCase(UseCaseModule module,
      FlightBookingRepository airPriceRepository) {
    return Preconditions.checkNotNull(module.provideGetBookingDataUseCase(airPriceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetBookingDataUseCaseFactory create(UseCaseModule module,
      Provider<FlightBookingRepository> airPriceRepositoryProvider) {
    return new GetBookingDataUseCaseFactory(module, airPriceRepositoryProvider);
  }

  @Override
  public GetBookingDataUseCase get() {
    // The repository is resolved on each call, not at construction.
    return provideUseCase(module, airPriceRepositoryProvider.get());
  }
}
