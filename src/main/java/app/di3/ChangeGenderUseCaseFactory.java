/*
 * Builds a ChangeGenderUseCase on demand: get() pulls a ProfileRepository from the stored provider
 * and hands it, with the stored UseCaseModule, to the static provide, which passes
 * module.provideChangeGenderUseCase's result and a null-return message to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.profile.ChangeGenderUseCase;
import ru.cynetro.syrovel.domain.repository.ProfileRepository;

public final class ChangeGenderUseCaseFactory implements d_2<ChangeGenderUseCase> {
  private final UseCaseModule module;

  private final a_2<ProfileRepository> repositoryProvider;

  public ChangeGenderUseCaseFactory(UseCaseModule module,
      a_2<ProfileRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangeGenderUseCase provide(UseCaseModule module, ProfileRepository repository) {
    return g_2.c(module.provideChangeGenderUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeGenderUseCaseFactory create(UseCaseModule module,
      a_2<ProfileRepository> repositoryProvider) {
    return new ChangeGenderUseCaseFactory(module, repositoryProvider);
  }

  @Override
  public ChangeGenderUseCase get() {
    // The provider is asked again on every call and nothing is kept, so each call runs the module
    // method anew.
    return provide(module, repositoryProvider.get());
  }
}
