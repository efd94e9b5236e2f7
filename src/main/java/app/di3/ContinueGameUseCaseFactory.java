/*
 * Creates a ContinueGameUseCase on every get() by taking a ProfileRepository from the provider and
 * passing it to UseCaseModule through provideUseCase. That method throws NullPointerException if
 * the module yields null, so callers never receive null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.games.ContinueGameUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ContinueGameUseCaseFactory implements ae.d_2<ContinueGameUseCase> {
  private final UseCaseModule module;

  /**
   * The repository is resolved lazily, only when a use case is requested.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ContinueGameUseCaseFactory(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static ContinueGameUseCase provideUseCase(UseCaseModule module,
      ProfileRepository profileRepository) {
    // May be called directly by code that already has a ProfileRepository, bypassing the provider.
    return Preconditions.checkNotNull(module.provideContinueGameUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContinueGameUseCaseFactory create(UseCaseModule module,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ContinueGameUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public ContinueGameUseCase get() {
    // Each call asks the provider again, so two calls can see different repositories if the
    // provider is unscoped.
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
