/*
 * Builds SearchImpressionsUseCase from an ImpressionsRepository via UseCaseModule, sharing that
 * repository type with GetReservedOrderUseCaseFactory. The factory stores the module and an a_2;
 * get() pulls a repository from the a_2 on each call and delegates to the static
 * provideSearchImpressionsUseCase.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.impressions.SearchImpressionsUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class SearchImpressionsUseCaseFactory implements d_2<SearchImpressionsUseCase> {

    private final a_2<ImpressionsRepository> repositoryProvider;
    private final UseCaseModule module;

    public SearchImpressionsUseCaseFactory(UseCaseModule useCaseModule, a_2<ImpressionsRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static SearchImpressionsUseCaseFactory create(UseCaseModule useCaseModule, a_2<ImpressionsRepository> provider) {
        return new SearchImpressionsUseCaseFactory(useCaseModule, provider);
    }

    public static SearchImpressionsUseCase provideSearchImpressionsUseCase(UseCaseModule useCaseModule, ImpressionsRepository impressionsRepository) {
        return g_2.c(useCaseModule.provideSearchImpressionsUseCase(impressionsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchImpressionsUseCase get() {
        return provideSearchImpressionsUseCase(this.module, this.repositoryProvider.get());
    }
}
