/*
 * Wires a GetBalanceESUseCase from a ProfileESRepository. The stored provider is asked for the
 * repository only inside get(), which then routes it with the module through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class GetBalanceESUseCaseFactory implements ae.d_2<GetBalanceESUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> profileRepositoryProvider;

  public GetBalanceESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * The module builds the use case. If it returns null, checkNotNull throws a NullPointerException
   * instead of handing null to the caller.
   */
  public static GetBalanceESUseCase provideUseCase(UseCaseModule module,
      ProfileESRepository profileRepository) {
    return Preconditions.checkNotNull(module.provideGetBalanceESUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetBalanceESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileRepositoryProvider) {
    return new GetBalanceESUseCaseFactory(module, profileRepositoryProvider);
  }

  @Override
  public GetBalanceESUseCase get() {
    // Each call repeats the provider lookup and the module call, since nothing is cached here.
    return provideUseCase(module, profileRepositoryProvider.get());
  }
}
