/*
 * Supplies AddInsuranceUseCase objects on demand: get() takes a FlightBookingRepository from the
 * stored provider and passes it to UseCaseModule.provideAddInsuranceUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.AddInsuranceUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

public final class AddInsuranceUseCaseFactory implements ae.d_2<AddInsuranceUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is stored, and it is read on each get() call, so no repository is fetched
   * when the factory is built.
   */
  private final Provider<FlightBookingRepository> repositoryProvider;

  public AddInsuranceUseCaseFactory(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static AddInsuranceUseCase provideUseCase(UseCaseModule module,
      FlightBookingRepository repository) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // caller never gets null back.
    return Preconditions.checkNotNull(module.provideAddInsuranceUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddInsuranceUseCaseFactory create(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    return new AddInsuranceUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Nothing is cached here: each call repeats both the provider lookup and the module call.
   */
  @Override
  public AddInsuranceUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
