/*
 * Wraps a UseCaseModule and a SmartBannerRepository provider as a source of
 * GetScreenSmartbannersUseCase values. Each get() fetches a repository and runs it through the
 * static helper, which calls the module method and rejects a null use case.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase;
import ru.cynetro.syrovel.domain.repository.SmartBannerRepository;

/**
 * Supplies GetScreenSmartbannersUseCase from UseCaseModule.provideGetScreenSmartbannersUseCase. The SmartBannerRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory implements ae.d_2<GetScreenSmartbannersUseCase> {
    private final UseCaseModule module;

    private final Provider<SmartBannerRepository> smartBannerRepositoryProvider;

    /**
     * Keeps the provider itself rather than a repository, so no repository is fetched while the
     * factory is being built.
     */
    public UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory(UseCaseModule module, Provider<SmartBannerRepository> smartBannerRepositoryProvider) {
        this.module = module;
        this.smartBannerRepositoryProvider = smartBannerRepositoryProvider;
    }

    public static UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory create(UseCaseModule module, Provider<SmartBannerRepository> smartBannerRepositoryProvider) {
        return new UseCaseModule_ProvideGetScreenSmartbannersUseCaseFactory(module, smartBannerRepositoryProvider);
    }

    /**
     * Static, so the use case can be built from a repository directly. A null from the module
     * method ends in a NullPointerException thrown by checkNotNull with the given message.
     */
    public static GetScreenSmartbannersUseCase provideGetScreenSmartbannersUseCase(UseCaseModule module, SmartBannerRepository smartBannerRepository) {
        return Preconditions.checkNotNull(module.provideGetScreenSmartbannersUseCase(smartBannerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetScreenSmartbannersUseCase get() {
        // Each call fetches a repository again and calls the module method again; this class
        // stores no result between calls.
        return provideGetScreenSmartbannersUseCase(module, smartBannerRepositoryProvider.get());
    }
}
