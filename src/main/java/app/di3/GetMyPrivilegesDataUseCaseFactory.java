/*
 * get() takes a Syrovel30Repository from the provider and passes it, with the module, to the
 * static provideGetMyPrivilegesDataUseCase, which calls
 * UseCaseModule.provideGetMyPrivilegesDataUseCase and throws NullPointerException with the shown
 * message if that returns null. create only wraps the constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.GetMyPrivilegesDataUseCase;
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository;

/**
 * Supplies GetMyPrivilegesDataUseCase from UseCaseModule. The Syrovel30Repository is taken
 * through a provider, so it is fetched only when a use case is built.
 */
public final class GetMyPrivilegesDataUseCaseFactory implements ae.d_2<GetMyPrivilegesDataUseCase> {
    private final UseCaseModule module;
    private final Provider<Syrovel30Repository> repositoryProvider;

    public GetMyPrivilegesDataUseCaseFactory(UseCaseModule module, Provider<Syrovel30Repository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetMyPrivilegesDataUseCaseFactory create(UseCaseModule module, Provider<Syrovel30Repository> repositoryProvider) {
        return new GetMyPrivilegesDataUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so callers with a module and a repository can build the use case without a factory
     * object.
     */
    public static GetMyPrivilegesDataUseCase provideGetMyPrivilegesDataUseCase(UseCaseModule module, Syrovel30Repository repository) {
        return Preconditions.checkNotNull(module.provideGetMyPrivilegesDataUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetMyPrivilegesDataUseCase get() {
        // Nothing is cached here; every call asks the provider and the module again.
        return provideGetMyPrivilegesDataUseCase(module, repositoryProvider.get());
    }
}
