/*
 * Supplies GetDisconnectionReasonUseCase objects: get() takes a BonusesRepository from the stored
 * provider and lets UseCaseModule.provideGetDisconnectionReasonUseCase build the use case from it.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.bonuses.GetDisconnectionReasonUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

public final class DisconnectionReasonUseCaseFactory implements ae.d_2<GetDisconnectionReasonUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved lazily: read on each get() call, never in the constructor.
   */
  private final Provider<BonusesRepository> repositoryProvider;

  public DisconnectionReasonUseCaseFactory(UseCaseModule module,
      Provider<BonusesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DisconnectionReasonUseCaseFactory create(UseCaseModule module,
      Provider<BonusesRepository> repositoryProvider) {
    return new DisconnectionReasonUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a BonusesRepository and need no factory
   * instance.
   */
  public static GetDisconnectionReasonUseCase provideUseCase(UseCaseModule module,
      BonusesRepository repository) {
    // checkNotNull throws NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(module.provideGetDisconnectionReasonUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call makes a new lookup and module call; nothing is cached.
   */
  @Override
  public GetDisconnectionReasonUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
