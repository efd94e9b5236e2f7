/*
 * get() takes a ProductRepository from the provider and passes it, with the module, to the static
 * provideGetLanbeZaProductUseCase, which calls the module method of that name and throws
 * NullPointerException with the shown message if the module returns null. create only wraps the
 * constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.product.GetLanbeZaProductUseCase;
import ru.cynetro.syrovel.domain.repository.ProductRepository;

/**
 * Supplies GetLanbeZaProductUseCase from UseCaseModule. The ProductRepository is taken through a
 * provider, so it is fetched only when a use case is built.
 */
public final class GetLanbeZaProductUseCaseFactory implements ae.d_2<GetLanbeZaProductUseCase> {
    private final UseCaseModule module;

    private final Provider<ProductRepository> repositoryProvider;

    public GetLanbeZaProductUseCaseFactory(UseCaseModule module, Provider<ProductRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetLanbeZaProductUseCaseFactory create(UseCaseModule module, Provider<ProductRepository> repositoryProvider){
        return new GetLanbeZaProductUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static so callers holding a module and a ProductRepository can build the use case without a
     * factory.
     */
    public static GetLanbeZaProductUseCase provideGetLanbeZaProductUseCase(UseCaseModule module, ProductRepository productRepository) {
        return Preconditions.checkNotNull(module.provideGetLanbeZaProductUseCase(productRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetLanbeZaProductUseCase get() {
        // No caching here; each call reaches the provider and the module afresh.
        return provideGetLanbeZaProductUseCase(module, repositoryProvider.get());
    }
}
