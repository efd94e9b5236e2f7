/*
 * Turns a UseCaseModule plus a FlightBookingRepository into a CalculateInsurancePriceUseCase and
 * rejects a null result. get() chains the provider lookup into the static provide method, which
 * does the module call and the check.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

/**
 * Builds CalculateInsurancePriceUseCase through UseCaseModule. FlightBookingRepository is
 * resolved lazily, once per get() call.
 */
public final class CalculateInsurancePriceUseCaseFactory implements ae.d_2<CalculateInsurancePriceUseCase> {
  /**
   * Does the real construction in provideCalculateInsurancePriceUseCase; this class only adds
   * argument lookup and the null check.
   */
  private final UseCaseModule module;

  private final Provider<FlightBookingRepository> repositoryProvider;

  public CalculateInsurancePriceUseCaseFactory(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static CalculateInsurancePriceUseCaseFactory create(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    return new CalculateInsurancePriceUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance when a repository is already in hand.
   */
  public static CalculateInsurancePriceUseCase provideCalculateInsurancePriceUseCase(UseCaseModule instance,
      FlightBookingRepository repository) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCalculateInsurancePriceUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CalculateInsurancePriceUseCase get() {
    // Repository first, then module; no caching, so each call repeats both.
    return provideCalculateInsurancePriceUseCase(module, repositoryProvider.get());
  }
}
