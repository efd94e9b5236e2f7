/*
 * Builds GetFlightBonusesBalanceUseCase through UseCaseModule from a FlightBookingRepository, not
 * from the ProfileRepository used by GetBonusesBalanceUseCaseFactory. Construction only stores the
 * module and the a_2; get() fetches a repository from that a_2 at call time and delegates to the
 * static provideGetFlightBonusesBalanceUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.flight.GetFlightBonusesBalanceUseCase;
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository;

public final class GetFlightBonusesBalanceUseCaseFactory implements d_2<GetFlightBonusesBalanceUseCase> {

    private final a_2<FlightBookingRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetFlightBonusesBalanceUseCaseFactory(UseCaseModule useCaseModule, a_2<FlightBookingRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetFlightBonusesBalanceUseCaseFactory create(UseCaseModule useCaseModule, a_2<FlightBookingRepository> provider) {
        return new GetFlightBonusesBalanceUseCaseFactory(useCaseModule, provider);
    }

    public static GetFlightBonusesBalanceUseCase provideGetFlightBonusesBalanceUseCase(UseCaseModule useCaseModule, FlightBookingRepository flightBookingRepository) {
        return g_2.c(useCaseModule.provideGetFlightBonusesBalanceUseCase(flightBookingRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetFlightBonusesBalanceUseCase get() {
        return provideGetFlightBonusesBalanceUseCase(this.module, this.repositoryProvider.get());
    }
}
