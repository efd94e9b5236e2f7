/*
 * Yields a ChangePhoneMailingESUseCase by handing a ProfileESRepository to UseCaseModule and
 * checking the result for null. get() resolves the repository and delegates to the static provide
 * method, which callers may also use directly.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository;

/**
 * Builds ChangePhoneMailingESUseCase through UseCaseModule. ProfileESRepository is resolved only
 * when get() runs, not when this factory is built.
 */
public final class ChangePhoneMailingESUseCaseFactory implements ae.d_2<ChangePhoneMailingESUseCase> {
  /**
   * The module alone decides how the use case is built and whether it is shared; this class adds
   * no logic.
   */
  private final UseCaseModule module;

  private final Provider<ProfileESRepository> repositoryProvider;

  public ChangePhoneMailingESUseCaseFactory(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangePhoneMailingESUseCase provideChangePhoneMailingESUseCase(UseCaseModule instance,
      ProfileESRepository repository) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideChangePhoneMailingESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePhoneMailingESUseCaseFactory create(UseCaseModule module,
      Provider<ProfileESRepository> repositoryProvider) {
    return new ChangePhoneMailingESUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangePhoneMailingESUseCase get() {
    // Provider lookup happens first, then the module call, with no result kept between calls.
    return provideChangePhoneMailingESUseCase(module, repositoryProvider.get());
  }
}
