/*
 * Supplies a GetCitiesListUseCase by passing a SearchCityRepository to
 * UseCaseModule.provideGetCitiesListUseCase. The constructor and create keep the module and the
 * provider; get() resolves the repository each time it is called and routes it through the static
 * provide method.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.travel.GetCitiesListUseCase;
import ru.cynetro.syrovel.domain.repository.SearchCityRepository;

public final class GetCitiesListUseCaseFactory implements ae.d_2<GetCitiesListUseCase> {
    private final UseCaseModule module;

    private final Provider<SearchCityRepository> repositoryProvider;

    public GetCitiesListUseCaseFactory(UseCaseModule module,
                                       Provider<SearchCityRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetCitiesListUseCase get() {
        // Delegating to the static method gives instance callers and static callers the same
        // null-checked path.
        return provideGetCitiesListUseCase(module, repositoryProvider.get());
    }

    public static GetCitiesListUseCaseFactory create(UseCaseModule module,
                                                     Provider<SearchCityRepository> repositoryProvider) {
        return new GetCitiesListUseCaseFactory(module, repositoryProvider);
    }

    /**
     * The module argument is named instance here; a null from its provide method causes a
     * NullPointerException with the message below.
     */
    public static GetCitiesListUseCase provideGetCitiesListUseCase(UseCaseModule instance,
                                                                   SearchCityRepository repository) {
        return Preconditions.checkNotNull(instance.provideGetCitiesListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
