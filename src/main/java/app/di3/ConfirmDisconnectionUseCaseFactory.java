/*
 * Makes a ConfirmDisconnectionUseCase whenever get() is called. It draws a ProfileRepository from
 * the stored provider and passes it with UseCaseModule to provideUseCase, where a null result from
 * the module becomes a NullPointerException. No state changes between calls apart from what the
 * provider itself does.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.ConfirmDisconnectionUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ConfirmDisconnectionUseCaseFactory implements ae.d_2<ConfirmDisconnectionUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a provider so the repository is obtained per request, not at construction.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ConfirmDisconnectionUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static ConfirmDisconnectionUseCase provideUseCase(UseCaseModule module,
      ProfileRepository profileRepository) {
    // Static so it can run without an instance; checkNotNull hands back the module's result as is
    // when it is non-null.
    return Preconditions.checkNotNull(module.provideConfirmDisconnectionUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmDisconnectionUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ConfirmDisconnectionUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public ConfirmDisconnectionUseCase get() {
    // Both steps run on every call: resolve the repository, then call the module.
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
