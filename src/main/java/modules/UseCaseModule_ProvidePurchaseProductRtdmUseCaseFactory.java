/*
 * Wraps a UseCaseModule and an RtdmHelper provider as a source of PurchaseProductRtdmUseCase
 * values. Here the dependency is a helper rather than a repository, but the path is the same:
 * get() fetches it, and the static helper calls the module method and rejects null.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.coupon.PurchaseProductRtdmUseCase;

/**
 * Supplies PurchaseProductRtdmUseCase from UseCaseModule.providePurchaseProductRtdmUseCase. The RtdmHelper is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory implements ae.d_2<PurchaseProductRtdmUseCase> {
    private final UseCaseModule module;

    private final Provider<RtdmHelper> rtdmHelperProvider;

    public UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory(UseCaseModule module, Provider<RtdmHelper> rtdmHelperProvider) {
        this.module = module;
        this.rtdmHelperProvider = rtdmHelperProvider;
    }

    public static UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory create(UseCaseModule module, Provider<RtdmHelper> rtdmHelperProvider) {
        return new UseCaseModule_ProvidePurchaseProductRtdmUseCaseFactory(module, rtdmHelperProvider);
    }

    /**
     * Lets a caller holding an RtdmHelper build the use case without a factory. A null result
     * makes checkNotNull throw a NullPointerException carrying the message.
     */
    public static PurchaseProductRtdmUseCase providePurchaseProductRtdmUseCase(UseCaseModule module, RtdmHelper rtdmHelper) {
        return Preconditions.checkNotNull(module.providePurchaseProductRtdmUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PurchaseProductRtdmUseCase get() {
        // The helper provider is asked on every call, and the module method runs on every call.
        return providePurchaseProductRtdmUseCase(module, rtdmHelperProvider.get());
    }
}
