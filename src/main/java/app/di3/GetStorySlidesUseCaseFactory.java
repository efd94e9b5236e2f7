/*
 * get() takes an InfoStoryRepository from the provider and passes it, with the module, to the
 * static provideGetStorySlidesUseCase, which calls UseCaseModule.provideGetStorySlidesUseCase and
 * throws NullPointerException with the shown message if it returns null. create mirrors the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase;
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository;

/**
 * Supplies GetStorySlidesUseCase from UseCaseModule. The InfoStoryRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class GetStorySlidesUseCaseFactory implements ae.d_2<GetStorySlidesUseCase> {
    private final UseCaseModule module;
    private final Provider<InfoStoryRepository> repositoryProvider;

    public GetStorySlidesUseCaseFactory(UseCaseModule module, Provider<InfoStoryRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetStorySlidesUseCaseFactory create(UseCaseModule module, Provider<InfoStoryRepository> repositoryProvider) {
        return new GetStorySlidesUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and repository without a factory object.
     */
    public static GetStorySlidesUseCase provideGetStorySlidesUseCase(UseCaseModule module, InfoStoryRepository repository) {
        return Preconditions.checkNotNull(module.provideGetStorySlidesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetStorySlidesUseCase get() {
        // This class caches nothing; every call asks the provider and the module again.
        return provideGetStorySlidesUseCase(module, repositoryProvider.get());
    }
}
