/*
 * Turns a SearchFlightsRepository into a GetFlightUseCase using UseCaseModule. get() draws the
 * repository from the stored a_2 when called and forwards it, with the module, to the static
 * provideGetFlightUseCase, the same path open to code that already has a repository.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightUseCase;
import ru.cynetro.syrovel.domain.repository.SearchFlightsRepository;

public final class GetFlightUseCaseFactory implements d_2<GetFlightUseCase> {

    private final a_2<SearchFlightsRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetFlightUseCaseFactory(UseCaseModule useCaseModule, a_2<SearchFlightsRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetFlightUseCaseFactory create(UseCaseModule useCaseModule, a_2<SearchFlightsRepository> provider) {
        return new GetFlightUseCaseFactory(useCaseModule, provider);
    }

    public static GetFlightUseCase provideGetFlightUseCase(UseCaseModule useCaseModule, SearchFlightsRepository searchFlightsRepository) {
        return g_2.c(useCaseModule.provideGetFlightUseCase(searchFlightsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetFlightUseCase get() {
        return provideGetFlightUseCase(this.module, this.repositoryProvider.get());
    }
}
