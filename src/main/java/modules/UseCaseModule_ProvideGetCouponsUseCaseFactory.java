/*
 * Wraps a UseCaseModule and a CouponsRepository provider as a source of GetCouponsUseCase values.
 * get() asks the provider for a repository and hands it, with the module, to the static helper,
 * which calls the module method and refuses a null result.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.coupons.GetCouponsUseCase;
import ru.cynetro.syrovel.domain.repository.CouponsRepository;

/**
 * Supplies GetCouponsUseCase from UseCaseModule.provideGetCouponsUseCase. The CouponsRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvideGetCouponsUseCaseFactory implements ae.d_2<GetCouponsUseCase> {
    private final UseCaseModule module;

    private final Provider<CouponsRepository> couponsRepositoryProvider;

    public UseCaseModule_ProvideGetCouponsUseCaseFactory(UseCaseModule module, Provider<CouponsRepository> couponsRepositoryProvider) {
        this.module = module;
        this.couponsRepositoryProvider = couponsRepositoryProvider;
    }

    /**
     * Does nothing the constructor does not; it gives generated wiring a static way to build the
     * factory.
     */
    public static UseCaseModule_ProvideGetCouponsUseCaseFactory create(UseCaseModule module, Provider<CouponsRepository> couponsRepositoryProvider) {
        return new UseCaseModule_ProvideGetCouponsUseCaseFactory(module, couponsRepositoryProvider);
    }

    /**
     * Static, so a caller that already holds a repository can build the use case without a
     * provider. If the module method returns null, checkNotNull throws a NullPointerException
     * carrying the message.
     */
    public static GetCouponsUseCase provideGetCouponsUseCase(UseCaseModule module, CouponsRepository couponsRepository) {
        return Preconditions.checkNotNull(module.provideGetCouponsUseCase(couponsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetCouponsUseCase get() {
        return provideGetCouponsUseCase(module, couponsRepositoryProvider.get());
    }
}
