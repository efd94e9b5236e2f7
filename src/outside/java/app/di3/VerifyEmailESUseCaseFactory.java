package app.di3;

import inject.Provider;
import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

/**
 * Supplies VerifyEmailESUseCase from a ProfileESRepository, not the plain ProfileRepository. Each
 * get() calls the module again.
 */
public final class VerifyEmailESUseCaseFactory implements Factory<VerifyEmailESUseCase> {
  private final UseCaseFactory useCaseModule;

  private final Provider<ProfileESRepository> profileESRepositoryProvider;

  public VerifyEmailESUseCaseFactory(UseCaseFactory useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.profileESRepositoryProvider = profileESRepositoryProvider;
  }

  @Override
  public VerifyEmailESUseCase get() {
    // The repository provider is queried on every call, so this factory adds no scoping of its
    // own.
    return provideVerifyEmailESUseCase(useCaseModule, profileESRepositoryProvider.get());
  }

  public static VerifyEmailESUseCaseFactory create(UseCaseFactory useCaseModule,
      Provider<ProfileESRepository> profileESRepositoryProvider) {
    return new VerifyEmailESUseCaseFactory(useCaseModule, profileESRepositoryProvider);
  }

  public static VerifyEmailESUseCase provideVerifyEmailESUseCase(UseCaseFactory instance,
      ProfileESRepository profileESRepository) {
    // A null from the module method fails here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideVerifyEmailESUseCase(profileESRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
