package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

/**
 * Builds ChangePhoneMailingESUseCase through UseCaseFactory. ProfileESRepository is resolved only
 * when get() runs, not when this factory is built.
 */
public final class ChangePhoneMailingESUseCaseFactory implements Factory<ChangePhoneMailingESUseCase> {
  private final UseCaseFactory module;

  private final Provider<ProfileESRepository> repositoryProvider;

  public ChangePhoneMailingESUseCaseFactory(UseCaseFactory module,
      Provider<ProfileESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static path for callers already holding the repository. A null result throws
   * NullPointerException with this message.
   */
  public static ChangePhoneMailingESUseCase provideChangePhoneMailingESUseCase(UseCaseFactory instance,
      ProfileESRepository repository) {
    return Preconditions.checkNotNull(instance.provideChangePhoneMailingESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePhoneMailingESUseCaseFactory create(UseCaseFactory module,
      Provider<ProfileESRepository> repositoryProvider) {
    return new ChangePhoneMailingESUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangePhoneMailingESUseCase get() {
    // Each call resolves the repository and calls the module again.
    return provideChangePhoneMailingESUseCase(module, repositoryProvider.get());
  }
}
