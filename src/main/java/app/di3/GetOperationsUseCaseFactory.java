/*
 * Supplies GetOperationsUseCase, which UseCaseModule builds from an OperationsRepository. The
 * factory keeps the module and an a_2 for the repository. Each get() pulls a repository from the
 * a_2 and passes it to the static provideGetOperationsUseCase, which callers can also use directly
 * when they already hold one.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationsUseCase;
import ru.cynetro.syrovel.domain.repository.OperationsRepository;

public final class GetOperationsUseCaseFactory implements d_2<GetOperationsUseCase> {
    private final a_2<OperationsRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetOperationsUseCaseFactory(UseCaseModule useCaseModule, a_2<OperationsRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetOperationsUseCaseFactory create(UseCaseModule useCaseModule, a_2<OperationsRepository> provider) {
        return new GetOperationsUseCaseFactory(useCaseModule, provider);
    }

    public static GetOperationsUseCase provideGetOperationsUseCase(UseCaseModule useCaseModule, OperationsRepository operationsRepository) {
        return g_2.c(useCaseModule.provideGetOperationsUseCase(operationsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetOperationsUseCase get() {
        return provideGetOperationsUseCase(this.module, this.repositoryProvider.get());
    }
}
