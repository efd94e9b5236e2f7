/*
 * Provides GetCitiesUseCase by giving a CityRepository to UseCaseModule. The factory holds the
 * module and a CityRepository Provider. get() resolves the repository and calls the static provide
 * method, which can also be used directly when a repository is already at hand.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.cities.GetCitiesUseCase;
import ru.cynetro.syrovel.domain.repository.CityRepository;

public final class GetCitiesUseCaseFactory implements ae.d_2<GetCitiesUseCase> {
  private final UseCaseModule module;

  private final Provider<CityRepository> cityRepositoryProvider;

  public GetCitiesUseCaseFactory(UseCaseModule module,
      Provider<CityRepository> cityRepositoryProvider) {
    this.module = module;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  public static GetCitiesUseCaseFactory create(UseCaseModule module,
      Provider<CityRepository> cityRepositoryProvider) {
    return new GetCitiesUseCaseFactory(module, cityRepositoryProvider);
  }

  public static GetCitiesUseCase provideGetCitiesUseCase(UseCaseModule module,
      CityRepository cityRepository) {
    // A null result from provideGetCitiesUseCase is turned into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideGetCitiesUseCase(cityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetCitiesUseCase get() {
    return provideGetCitiesUseCase(module, cityRepositoryProvider.get());
  }
}
