/*
 * Supplies ConfirmDisconnectionESUseCase instances from UseCaseModule, fed by a
 * ProfileESRepository. The module and the repository Provider are fixed at construction. Each
 * get() pulls a repository from the Provider and hands it to the static provide method, which
 * calls the module and rejects a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ConfirmDisconnectionESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class ConfirmDisconnectionESUseCaseFactory implements ae.d_2<ConfirmDisconnectionESUseCase> {
  private final UseCaseModule module;

  /**
   * This Provider is asked again on every get(). Whether that yields one shared repository depends
   * on the Provider, not on the factory.
   */
  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public ConfirmDisconnectionESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.module = module;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  public static ConfirmDisconnectionESUseCase provideConfirmDisconnectionESUseCase(
      UseCaseModule module, ProfileESRepository profileESRepository) {
    return Preconditions.checkNotNull(module.provideConfirmDisconnectionESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmDisconnectionESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new ConfirmDisconnectionESUseCaseFactory(module, profileESRepositoryProvider);
  }

  @Override
  public ConfirmDisconnectionESUseCase get() {
    return provideConfirmDisconnectionESUseCase(module, profileESRepositoryProvider.get());
  }
}
