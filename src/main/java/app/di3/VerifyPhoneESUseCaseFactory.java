/*
 * Supplies VerifyPhoneESUseCase from UseCaseModule, built on a ProfileESRepository. The module and
 * the repository Provider are stored at construction. get() resolves the repository and hands it
 * to the static provide method, which makes the module call and guards against a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class VerifyPhoneESUseCaseFactory implements ae.d_2<VerifyPhoneESUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public VerifyPhoneESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.module = module;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  public static VerifyPhoneESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new VerifyPhoneESUseCaseFactory(module, profileESRepositoryProvider);
  }

  public static VerifyPhoneESUseCase provideVerifyPhoneESUseCase(UseCaseModule module,
      ProfileESRepository profileESRepository) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(module.provideVerifyPhoneESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VerifyPhoneESUseCase get() {
    return provideVerifyPhoneESUseCase(module, profileESRepositoryProvider.get());
  }
}
