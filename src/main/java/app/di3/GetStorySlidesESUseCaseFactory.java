/*
 * get() takes an InfoStoryESRepository from the provider and passes it, with the module, to the
 * static provideGetStorySlidesESUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message when that returns null. create only wraps the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository;

/**
 * Supplies GetStorySlidesESUseCase from UseCaseModule. The InfoStoryESRepository is taken through
 * a provider, so it is fetched only when a use case is built.
 */
public final class GetStorySlidesESUseCaseFactory implements ae.d_2<GetStorySlidesESUseCase> {
    private final UseCaseModule module;
    private final Provider<InfoStoryESRepository> repositoryProvider;

    public GetStorySlidesESUseCaseFactory(UseCaseModule module, Provider<InfoStoryESRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetStorySlidesESUseCaseFactory create(UseCaseModule module, Provider<InfoStoryESRepository> repositoryProvider) {
        return new GetStorySlidesESUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so callers holding a module and a repository can build the use case with no factory.
     */
    public static GetStorySlidesESUseCase provideGetStorySlidesESUseCase(UseCaseModule module, InfoStoryESRepository repository) {
        return Preconditions.checkNotNull(module.provideGetStorySlidesESUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetStorySlidesESUseCase get() {
        // No caching here; each call reaches the provider and the module again.
        return provideGetStorySlidesESUseCase(module, repositoryProvider.get());
    }
}
