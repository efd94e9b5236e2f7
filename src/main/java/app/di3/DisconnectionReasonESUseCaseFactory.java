/*
 * Produces GetDisconnectionReasonESUseCase objects: get() fetches a BonusesESRepository from the
 * provider and passes it to UseCaseModule.provideGetDisconnectionReasonESUseCase to build the use
 * case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses.GetDisconnectionReasonESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository;

public final class DisconnectionReasonESUseCaseFactory implements ae.d_2<GetDisconnectionReasonESUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a provider so the repository is looked up only when get() runs, and again on each
   * call.
   */
  private final Provider<BonusesESRepository> repositoryProvider;

  public DisconnectionReasonESUseCaseFactory(UseCaseModule module,
      Provider<BonusesESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DisconnectionReasonESUseCaseFactory create(UseCaseModule module,
      Provider<BonusesESRepository> repositoryProvider) {
    return new DisconnectionReasonESUseCaseFactory(module, repositoryProvider);
  }

  public static GetDisconnectionReasonESUseCase provideUseCase(UseCaseModule module,
      BonusesESRepository repository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than letting null reach the caller.
    return Preconditions.checkNotNull(module.provideGetDisconnectionReasonESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps no earlier result; each call goes back through the provider and the module.
   */
  @Override
  public GetDisconnectionReasonESUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
