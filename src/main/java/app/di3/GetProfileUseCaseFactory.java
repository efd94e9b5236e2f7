/*
 * Builds a GetProfileUseCase from UseCaseModule and a ProfileRepository, the same repository type
 * that DisconnectUserUseCaseFactory depends on. Each get() asks the provider again and delegates
 * to the static provide method.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class GetProfileUseCaseFactory implements d_2<GetProfileUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public GetProfileUseCaseFactory(UseCaseModule useCaseModule,
      a_2<ProfileRepository> profileRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GetProfileUseCase get() {
    return provideGetProfileUseCase(useCaseModule, profileRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; the instance keeps both arguments for its lifetime.
   */
  public static GetProfileUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<ProfileRepository> profileRepositoryProvider) {
    return new GetProfileUseCaseFactory(useCaseModule, profileRepositoryProvider);
  }

  public static GetProfileUseCase provideGetProfileUseCase(UseCaseModule useCaseModule,
      ProfileRepository profileRepository) {
    // The module's result and a fixed message are handed to g_2.c, whose return value is returned.
    return g_2.c(useCaseModule.provideGetProfileUseCase(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
