/*
 * Provides LogoutESUseCase through UseCaseModule using a ProfileESRepository. The
 * ConfirmDisconnectionES and VerifyPhoneES factories use the same repository type, each with its
 * own Provider. get() resolves the repository and delegates to the static provide method, which
 * calls the module and null-checks the result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class LogoutESUseCaseFactory implements ae.d_2<LogoutESUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public LogoutESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.module = module;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  public static LogoutESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new LogoutESUseCaseFactory(module, profileESRepositoryProvider);
  }

  public static LogoutESUseCase provideLogoutESUseCase(UseCaseModule module,
      ProfileESRepository profileESRepository) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLogoutESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogoutESUseCase get() {
    return provideLogoutESUseCase(module, profileESRepositoryProvider.get());
  }
}
