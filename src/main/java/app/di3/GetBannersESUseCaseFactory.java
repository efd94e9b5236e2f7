/*
 * Supplies a GetBannersESUseCase that UseCaseModule builds from a BannersESRepository. create only
 * wraps the constructor; get() resolves the repository provider and passes the result to the
 * static provide method, which makes the module call.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.BannersESRepository;

public final class GetBannersESUseCaseFactory implements ae.d_2<GetBannersESUseCase> {

    private final UseCaseModule module;
    private final Provider<BannersESRepository> repositoryProvider;

    public GetBannersESUseCaseFactory(UseCaseModule module, Provider<BannersESRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetBannersESUseCaseFactory create(UseCaseModule module, Provider<BannersESRepository> repositoryProvider) {
        return new GetBannersESUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Rejects a null module result with a NullPointerException carrying the message below instead
     * of returning null.
     */
    public static GetBannersESUseCase provideGetBannersESUseCase(UseCaseModule module, BannersESRepository repository) {
        return Preconditions.checkNotNull(
                module.provideGetBannersESUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public GetBannersESUseCase get() {
        // Because the provider is resolved here rather than in the constructor, each get() call
        // reads it anew.
        return provideGetBannersESUseCase(module, repositoryProvider.get());
    }
}
