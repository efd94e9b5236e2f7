/*
 * Supplies a GetOperationsESUseCase by calling UseCaseModule.provideGetOperationsESUseCase with an
 * OperationsESRepository. The factory keeps only the module and the repository provider; get()
 * resolves the provider at call time and delegates to the static provide method.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.ecoSystem.operations.GetOperationsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository;

public final class GetOperationsESUseCaseFactory implements ae.d_2<GetOperationsESUseCase> {

    private final UseCaseModule module;
    private final Provider<OperationsESRepository> repositoryProvider;

    public GetOperationsESUseCaseFactory(UseCaseModule module, Provider<OperationsESRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetOperationsESUseCaseFactory create(UseCaseModule module, Provider<OperationsESRepository> repositoryProvider) {
        return new GetOperationsESUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Can be used without a factory instance when a repository is already resolved; a null module
     * result becomes a NullPointerException with the message below.
     */
    public static GetOperationsESUseCase provideGetOperationsESUseCase(UseCaseModule module, OperationsESRepository repository) {
        return Preconditions.checkNotNull(
                module.provideGetOperationsESUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public GetOperationsESUseCase get() {
        // The provider is read on each call rather than cached in a field.
        return provideGetOperationsESUseCase(module, repositoryProvider.get());
    }
}
