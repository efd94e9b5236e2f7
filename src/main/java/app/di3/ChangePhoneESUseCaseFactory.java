/*
 * Produces a ChangePhoneESUseCase from UseCaseModule and a ProfileESRepository, with a null check
 * on the module's answer. The static provide method does the work, and get() only feeds it the
 * resolved repository.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

/**
 * Builds ChangePhoneESUseCase through UseCaseModule. ProfileESRepository is resolved only when
 * get() runs, not when this factory is built.
 */
public final class ChangePhoneESUseCaseFactory implements ae.d_2<ChangePhoneESUseCase> {
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> repositoryProvider;

  public ChangePhoneESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module method called here is provideGetChangePhoneESUseCase, which is not named like this
   * method, so renaming either side has to keep the pair in step.
   */
  public static ChangePhoneESUseCase provideChangePhoneESUseCase(UseCaseModule instance,
      ProfileESRepository repository) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGetChangePhoneESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePhoneESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    return new ChangePhoneESUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangePhoneESUseCase get() {
    // Nothing is cached here; each call resolves the repository and asks the module again.
    return provideChangePhoneESUseCase(module, repositoryProvider.get());
  }
}
