/*
 * Creates GetPaymentStatusUseCase through UseCaseModule, fed by a FlightBookingRepository. get()
 * pulls the repository from its Provider and forwards it to the static provide method. The module
 * call happens in that method, so direct callers of it skip the Provider but keep the null check.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.GetPaymentStatusUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

public final class GetPaymentStatusUseCaseFactory implements ae.d_2<GetPaymentStatusUseCase> {
  private final UseCaseModule module;

  /**
   * Held for the factory's lifetime and asked for a repository on every get(); any exception it
   * throws passes straight out of get().
   */
  private final Provider<FlightBookingRepository> flightBookingRepositoryProvider;

  public GetPaymentStatusUseCaseFactory(UseCaseModule module,
      Provider<FlightBookingRepository> flightBookingRepositoryProvider) {
    this.module = module;
    this.flightBookingRepositoryProvider = flightBookingRepositoryProvider;
  }

  public static GetPaymentStatusUseCaseFactory create(UseCaseModule module,
      Provider<FlightBookingRepository> flightBookingRepositoryProvider) {
    return new GetPaymentStatusUseCaseFactory(module, flightBookingRepositoryProvider);
  }

  public static GetPaymentStatusUseCase provideGetPaymentStatusUseCase(UseCaseModule module,
      FlightBookingRepository flightBookingRepository) {
    return Preconditions.checkNotNull(module.provideGetPaymentStatusUseCase(flightBookingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPaymentStatusUseCase get() {
    return provideGetPaymentStatusUseCase(module, flightBookingRepositoryProvider.get());
  }
}
