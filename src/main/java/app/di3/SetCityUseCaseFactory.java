/*
 * Supplies SetCityUseCase from a CityRepository. get() takes the repository from the stored
 * provider, and the static provide hands UseCaseModule.provideSetCityUseCase's result, with a
 * null-return message, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.cities.SetCityUseCase;
import ru.cynetro.syrovel.domain.repository.CityRepository;

public final class SetCityUseCaseFactory implements d_2<SetCityUseCase> {
  private final UseCaseModule module;

  private final a_2<CityRepository> repositoryProvider;

  public SetCityUseCaseFactory(UseCaseModule module, a_2<CityRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SetCityUseCaseFactory create(UseCaseModule module,
      a_2<CityRepository> repositoryProvider) {
    return new SetCityUseCaseFactory(module, repositoryProvider);
  }

  public static SetCityUseCase provide(UseCaseModule module, CityRepository repository) {
    return g_2.c(module.provideSetCityUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SetCityUseCase get() {
    // The repository is resolved before the module call, and both happen again on every call.
    return provide(module, repositoryProvider.get());
  }
}
