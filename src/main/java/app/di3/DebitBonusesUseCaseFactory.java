/*
 * Supplies DebitBonusesUseCase objects on demand: get() takes a FlightBookingRepository from its
 * provider and passes it to UseCaseModule.provideDebitBonusesUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.flight.DebitBonusesUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

public final class DebitBonusesUseCaseFactory implements ae.d_2<DebitBonusesUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is kept, so the repository is requested each time get() runs rather than
   * once at construction.
   */
  private final Provider<FlightBookingRepository> repositoryProvider;

  public DebitBonusesUseCaseFactory(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DebitBonusesUseCaseFactory create(UseCaseModule module,
      Provider<FlightBookingRepository> repositoryProvider) {
    return new DebitBonusesUseCaseFactory(module, repositoryProvider);
  }

  public static DebitBonusesUseCase provideUseCase(UseCaseModule module,
      FlightBookingRepository repository) {
    // checkNotNull throws NullPointerException with this message when the module yields null, so
    // callers never see null.
    return Preconditions.checkNotNull(module.provideDebitBonusesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching: each call performs a new provider lookup and module call.
   */
  @Override
  public DebitBonusesUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
