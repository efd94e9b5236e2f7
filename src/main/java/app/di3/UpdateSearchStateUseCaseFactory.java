/*
 * get() takes a FlightStateRepository from the provider and passes it, with the module, to the
 * static provideUpdateSearchStateUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message when it returns null. create mirrors the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.travel.UpdateSearchStateUseCase;
import ru.cynetro.syrovel.domain.repository.FlightStateRepository;

/**
 * Supplies UpdateSearchStateUseCase from UseCaseModule. The FlightStateRepository is taken
 * through a provider, so it is fetched only when a use case is built.
 */
public final class UpdateSearchStateUseCaseFactory implements ae.d_2<UpdateSearchStateUseCase> {
    private final UseCaseModule module;
    private final Provider<FlightStateRepository> repositoryProvider;

    public UpdateSearchStateUseCaseFactory(UseCaseModule module, Provider<FlightStateRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static UpdateSearchStateUseCaseFactory create(UseCaseModule module, Provider<FlightStateRepository> repositoryProvider) {
        return new UpdateSearchStateUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and a repository without a factory
     * instance.
     */
    public static UpdateSearchStateUseCase provideUpdateSearchStateUseCase(UseCaseModule module, FlightStateRepository repository) {
        return Preconditions.checkNotNull(module.provideUpdateSearchStateUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UpdateSearchStateUseCase get() {
        // This class caches nothing; each call reaches the provider and the module again.
        return provideUpdateSearchStateUseCase(module, repositoryProvider.get());
    }
}
