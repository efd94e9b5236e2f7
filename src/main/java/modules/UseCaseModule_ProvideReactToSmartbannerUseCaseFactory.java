/*
 * Wraps a UseCaseModule and a SmartBannerRepository provider as a source of
 * ReactToSmartbannerUseCase values. Each get() fetches a repository and passes it through the
 * static helper to the module method, and a null result is refused.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase;
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository;

/**
 * Supplies ReactToSmartbannerUseCase from UseCaseModule.provideReactToSmartbannerUseCase. The SmartBannerRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvideReactToSmartbannerUseCaseFactory implements ae.d_2<ReactToSmartbannerUseCase> {
    private final UseCaseModule module;

    private final Provider<SmartBannerRepository> smartBannerRepositoryProvider;

    /**
     * Only stores its two arguments, so the provider is first asked for a repository when get()
     * runs.
     */
    public UseCaseModule_ProvideReactToSmartbannerUseCaseFactory(UseCaseModule module, Provider<SmartBannerRepository> smartBannerRepositoryProvider) {
        this.module = module;
        this.smartBannerRepositoryProvider = smartBannerRepositoryProvider;
    }

    public static UseCaseModule_ProvideReactToSmartbannerUseCaseFactory create(UseCaseModule module, Provider<SmartBannerRepository> smartBannerRepositoryProvider) {
        return new UseCaseModule_ProvideReactToSmartbannerUseCaseFactory(module, smartBannerRepositoryProvider);
    }

    /**
     * Static, so the use case can be built straight from a repository. If the module method
     * returns null, checkNotNull throws a NullPointerException with this message instead of
     * passing null on.
     */
    public static ReactToSmartbannerUseCase provideReactToSmartbannerUseCase(UseCaseModule module, SmartBannerRepository smartBannerRepository) {
        return Preconditions.checkNotNull(module.provideReactToSmartbannerUseCase(smartBannerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReactToSmartbannerUseCase get() {
        // No result is kept, so repeated calls fetch again from the provider and call the module
        // method again.
        return provideReactToSmartbannerUseCase(module, smartBannerRepositoryProvider.get());
    }
}
