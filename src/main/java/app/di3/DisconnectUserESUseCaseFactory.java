/*
 * Builds a DisconnectUserESUseCase from UseCaseModule and a ProfileESRepository that get()
 * requests from its provider on every call and passes to the static provide method. This ES
 * variant depends on ProfileESRepository, whereas DisconnectUserUseCaseFactory depends on
 * ProfileRepository, so the two factories are not interchangeable.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.DisconnectUserESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

public final class DisconnectUserESUseCaseFactory implements d_2<DisconnectUserESUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<ProfileESRepository> profileESRepositoryProvider;

  public DisconnectUserESUseCaseFactory(UseCaseModule useCaseModule,
      a_2<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public DisconnectUserESUseCase get() {
    return provideDisconnectUserESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static DisconnectUserESUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<ProfileESRepository> profileESRepositoryProvider) {
    return new DisconnectUserESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }

  public static DisconnectUserESUseCase provideDisconnectUserESUseCase(UseCaseModule useCaseModule,
      ProfileESRepository profileESRepository) {
    // The module's result is passed with a fixed message to g_2.c, and that call's return value is
    // what both get() and direct callers receive.
    return g_2.c(useCaseModule.provideDisconnectUserESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
