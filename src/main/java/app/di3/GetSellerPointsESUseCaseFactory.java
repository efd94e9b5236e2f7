/*
 * Supplies a GetSellerPointsESUseCase that UseCaseModule builds from a SellerESRepository. create
 * and the constructor only store the module and the provider; get() resolves the repository and
 * hands it to the static provide method, where the module call is made.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase;
import ru.cynetro.syrovel.domain.repository.ecoSystem.SellerESRepository;

public final class GetSellerPointsESUseCaseFactory implements ae.d_2<GetSellerPointsESUseCase> {

    private final UseCaseModule module;
    private final Provider<SellerESRepository> repositoryProvider;

    public GetSellerPointsESUseCaseFactory(UseCaseModule module, Provider<SellerESRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetSellerPointsESUseCaseFactory create(UseCaseModule module, Provider<SellerESRepository> repositoryProvider) {
        return new GetSellerPointsESUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Guards the module's result with checkNotNull, which throws a NullPointerException carrying
     * the message below rather than returning null.
     */
    public static GetSellerPointsESUseCase provideGetSellerPointsESUseCase(UseCaseModule module, SellerESRepository repository) {
        return Preconditions.checkNotNull(
                module.provideGetSellerPointsESUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public GetSellerPointsESUseCase get() {
        // Resolving the repository here defers it until a use case is actually requested.
        return provideGetSellerPointsESUseCase(module, repositoryProvider.get());
    }
}
