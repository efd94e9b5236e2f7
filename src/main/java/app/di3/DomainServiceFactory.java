/*
 * get() asks its provider for a DomainServiceImpl and passes it through provideDomainService,
 * where the module's result is null-checked before being returned as DomainService. Because this
 * class is a dagger Factory, it can stand wherever a javax.inject Provider of DomainService is
 * expected.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import services.DomainService;
import services.DomainServiceImpl;

/**
 * Supplies DomainService from BindingsModule, which hands back the implementation typed as the
 * interface.
 */
public final class DomainServiceFactory implements Factory<DomainService> {
    private final BindingsModule module;
    /**
     * Yields the concrete implementation; the module decides what is exposed for it.
     */
    private final Provider<DomainServiceImpl> domainServiceImplProvider;

    public DomainServiceFactory(BindingsModule module, Provider<DomainServiceImpl> domainServiceImplProvider) {
        this.module = module;
        this.domainServiceImplProvider = domainServiceImplProvider;
    }

    public static DomainServiceFactory create(BindingsModule module, Provider<DomainServiceImpl> domainServiceImplProvider) {
        return new DomainServiceFactory(module, domainServiceImplProvider);
    }

    public static DomainService provideDomainService(BindingsModule module, DomainServiceImpl domainServiceImpl) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideDomainService(domainServiceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DomainService get() {
        // The implementation is resolved on each call; any reuse depends on that provider's scope.
        return provideDomainService(module, domainServiceImplProvider.get());
    }
}
