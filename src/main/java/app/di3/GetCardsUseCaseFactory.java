/*
 * get() takes a BonusesRepository from the provider and passes it, with the module, to the static
 * provideGetCardsUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message on a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.profile.GetCardsUseCase;
import ru.cynetro.syrovel.domain.repository.BonusesRepository;

/**
 * Supplies GetCardsUseCase from UseCaseModule. The BonusesRepository is fetched through its
 * provider only when a use case is built.
 */
public final class GetCardsUseCaseFactory implements ae.d_2<GetCardsUseCase> {
    private final UseCaseModule module;

    private final Provider<BonusesRepository> repositoryProvider;

    public GetCardsUseCaseFactory(UseCaseModule module, Provider<BonusesRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetCardsUseCaseFactory create(UseCaseModule module, Provider<BonusesRepository> repositoryProvider){
        return new GetCardsUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and repository without a factory instance.
     */
    public static GetCardsUseCase provideGetCardsUseCase(UseCaseModule module, BonusesRepository repository) {
        return Preconditions.checkNotNull(module.provideGetCardsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetCardsUseCase get() {
        // No caching here; each call reaches the provider and the module again.
        return provideGetCardsUseCase(module, repositoryProvider.get());
    }
}
