/*
 * get() takes a LanbeZaRepository from the provider and passes it, with the module, to the static
 * provideGetLanbeZaBlocksUseCase, which calls UseCaseModule.provideGetLanbeZaBlocksUseCase and
 * throws NullPointerException with the shown message when that returns null. create mirrors the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.lanbeZa.GetLanbeZaBlocksUseCase;
import ru.cynetro.syrovel.domain.repository.LanbeZaRepository;

/**
 * Supplies GetLanbeZaBlocksUseCase from UseCaseModule. The LanbeZaRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class GetLanbeZaBlocksUseCaseFactory implements ae.d_2<GetLanbeZaBlocksUseCase> {
    private final UseCaseModule module;
    private final Provider<LanbeZaRepository> repositoryProvider;

    public GetLanbeZaBlocksUseCaseFactory(UseCaseModule module, Provider<LanbeZaRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetLanbeZaBlocksUseCaseFactory create(UseCaseModule module, Provider<LanbeZaRepository> repositoryProvider) {
        return new GetLanbeZaBlocksUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so the use case can be built from a module and repository with no factory object.
     */
    public static GetLanbeZaBlocksUseCase provideGetLanbeZaBlocksUseCase(UseCaseModule module, LanbeZaRepository repository) {
        return Preconditions.checkNotNull(module.provideGetLanbeZaBlocksUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetLanbeZaBlocksUseCase get() {
        // This class caches nothing; every call asks the provider and the module again.
        return provideGetLanbeZaBlocksUseCase(module, repositoryProvider.get());
    }
}
