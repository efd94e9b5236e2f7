/*
 * Wraps a UseCaseModule and a LanbeZaCouponRepository provider as a source of LanbeZaCouponUseCase
 * values. get() fetches a repository, and the static helper passes it to the module's
 * provideLanbeZaCouponUseCase and refuses a null result.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.coupon.LanbeZaCouponUseCase;
import ru.cynetro.syrovel.domain.repository.LanbeZaCouponRepository;

/**
 * Supplies LanbeZaCouponUseCase from UseCaseModule.provideLanbeZaCouponUseCase. The LanbeZaCouponRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvideSberClubCouponUseCaseFactory implements ae.d_2<LanbeZaCouponUseCase> {
    private final UseCaseModule module;

    private final Provider<LanbeZaCouponRepository> lanbeZaCouponRepositoryProvider;

    /**
     * Stores the provider rather than a repository, so building this factory fetches no
     * repository.
     */
    public UseCaseModule_ProvideSberClubCouponUseCaseFactory(UseCaseModule module, Provider<LanbeZaCouponRepository> lanbeZaCouponRepositoryProvider) {
        this.module = module;
        this.lanbeZaCouponRepositoryProvider = lanbeZaCouponRepositoryProvider;
    }

    public static UseCaseModule_ProvideSberClubCouponUseCaseFactory create(UseCaseModule module, Provider<LanbeZaCouponRepository> lanbeZaCouponRepositoryProvider) {
        return new UseCaseModule_ProvideSberClubCouponUseCaseFactory(module, lanbeZaCouponRepositoryProvider);
    }

    /**
     * Callable without a factory when the repository is already at hand. A null from the module
     * method makes checkNotNull throw a NullPointerException carrying the message.
     */
    public static LanbeZaCouponUseCase provideLanbeZaCouponUseCase(UseCaseModule module, LanbeZaCouponRepository lanbeZaCouponRepository) {
        return Preconditions.checkNotNull(module.provideLanbeZaCouponUseCase(lanbeZaCouponRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LanbeZaCouponUseCase get() {
        // Each call asks the provider again and runs the module method again; nothing is reused
        // between calls.
        return provideLanbeZaCouponUseCase(module, lanbeZaCouponRepositoryProvider.get());
    }
}
