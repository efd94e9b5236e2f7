/*
 * Produces GetFundDetailsUseCase from a UseCaseModule and a CharityRepository supplied by an a_2.
 * create mirrors the constructor; get() fetches the repository on each call and routes it through
 * the static provideGetFundDetailsUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.charity.GetFundDetailsUseCase;
import ru.cynetro.syrovel.domain.repository.CharityRepository;

public final class GetFundDetailsUseCaseFactory implements d_2<GetFundDetailsUseCase> {
    /**
     * Queried only from get(), so no CharityRepository is obtained while the factory is being
     * built.
     */
    private final a_2<CharityRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetFundDetailsUseCaseFactory(UseCaseModule useCaseModule, a_2<CharityRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetFundDetailsUseCaseFactory create(UseCaseModule useCaseModule, a_2<CharityRepository> provider) {
        return new GetFundDetailsUseCaseFactory(useCaseModule, provider);
    }

    public static GetFundDetailsUseCase provideGetFundDetailsUseCase(UseCaseModule useCaseModule, CharityRepository charityRepository) {
        return g_2.c(useCaseModule.provideGetFundDetailsUseCase(charityRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetFundDetailsUseCase get() {
        return provideGetFundDetailsUseCase(this.module, this.repositoryProvider.get());
    }
}
