/*
 * Wraps a UseCaseModule and a RatingProductRepository provider as a source of
 * GetRatingInfoProductUseCase values. Each get() fetches a repository, passes it to the module
 * method through the static helper and returns the non-null result.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.product.GetRatingInfoProductUseCase;
import ru.cynetro.syrovel.domain.repository.RatingProductRepository;

/**
 * Supplies GetRatingInfoProductUseCase from UseCaseModule.provideGetRatingInfoProductUseCase. The RatingProductRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory implements ae.d_2<GetRatingInfoProductUseCase> {
    private final UseCaseModule module;

    private final Provider<RatingProductRepository> ratingProductRepositoryProvider;

    /**
     * Only stores the module and the provider; the provider is not asked for anything until get()
     * runs.
     */
    public UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory(UseCaseModule module, Provider<RatingProductRepository> ratingProductRepositoryProvider) {
        this.module = module;
        this.ratingProductRepositoryProvider = ratingProductRepositoryProvider;
    }

    public static UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory create(UseCaseModule module, Provider<RatingProductRepository> ratingProductRepositoryProvider) {
        return new UseCaseModule_ProvideGetRatingInfoProductUseCaseFactory(module, ratingProductRepositoryProvider);
    }

    /**
     * Callable without a factory instance when the repository is already at hand. A null from the
     * module method makes checkNotNull throw a NullPointerException with this message rather than
     * return null.
     */
    public static GetRatingInfoProductUseCase provideGetRatingInfoProductUseCase(UseCaseModule module, RatingProductRepository ratingProductRepository) {
        return Preconditions.checkNotNull(module.provideGetRatingInfoProductUseCase(ratingProductRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetRatingInfoProductUseCase get() {
        // Nothing is cached here, so each call asks the provider again and calls the module method
        // again.
        return provideGetRatingInfoProductUseCase(module, ratingProductRepositoryProvider.get());
    }
}
