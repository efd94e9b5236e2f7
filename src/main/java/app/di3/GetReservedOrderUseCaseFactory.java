/*
 * Provides GetReservedOrderUseCase, which UseCaseModule builds from an ImpressionsRepository, the
 * same repository type SearchImpressionsUseCaseFactory consumes. get() reads the repository from
 * the a_2 when called and forwards it, with the module, to the static
 * provideGetReservedOrderUseCase, which code holding a repository can call without a factory.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class GetReservedOrderUseCaseFactory implements d_2<GetReservedOrderUseCase> {
    private final a_2<ImpressionsRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetReservedOrderUseCaseFactory(UseCaseModule useCaseModule, a_2<ImpressionsRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetReservedOrderUseCaseFactory create(UseCaseModule useCaseModule, a_2<ImpressionsRepository> provider) {
        return new GetReservedOrderUseCaseFactory(useCaseModule, provider);
    }

    public static GetReservedOrderUseCase provideGetReservedOrderUseCase(UseCaseModule useCaseModule, ImpressionsRepository impressionsRepository) {
        return g_2.c(useCaseModule.provideGetReservedOrderUseCase(impressionsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetReservedOrderUseCase get() {
        return provideGetReservedOrderUseCase(this.module, this.repositoryProvider.get());
    }
}
