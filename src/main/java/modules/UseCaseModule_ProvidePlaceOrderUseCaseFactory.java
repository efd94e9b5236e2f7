/*
 * Wraps a UseCaseModule and an OrderRepository provider as a source of PlaceOrderUseCase values.
 * get() fetches a repository and sends it through the static helper to the module method, whose
 * result must not be null.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.UseCaseModule;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.order.PlaceOrderUseCase;
import ru.cynetro.syrovel.domain.repository.OrderRepository;

/**
 * Supplies PlaceOrderUseCase from UseCaseModule.providePlaceOrderUseCase. The OrderRepository is taken through a provider, so it is
 * fetched only when a use case is built.
 */
public final class UseCaseModule_ProvidePlaceOrderUseCaseFactory implements ae.d_2<PlaceOrderUseCase> {
    private final UseCaseModule module;

    private final Provider<OrderRepository> orderRepositoryProvider;

    public UseCaseModule_ProvidePlaceOrderUseCaseFactory(UseCaseModule module, Provider<OrderRepository> orderRepositoryProvider) {
        this.module = module;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    /**
     * A static twin of the constructor, so generated wiring can build the factory without naming
     * it with new.
     */
    public static UseCaseModule_ProvidePlaceOrderUseCaseFactory create(UseCaseModule module, Provider<OrderRepository> orderRepositoryProvider) {
        return new UseCaseModule_ProvidePlaceOrderUseCaseFactory(module, orderRepositoryProvider);
    }

    /**
     * Usable without a provider when an OrderRepository is already available. If the module method
     * yields null, checkNotNull throws a NullPointerException with the message.
     */
    public static PlaceOrderUseCase providePlaceOrderUseCase(UseCaseModule module, OrderRepository orderRepository) {
        return Preconditions.checkNotNull(module.providePlaceOrderUseCase(orderRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlaceOrderUseCase get() {
        return providePlaceOrderUseCase(module, orderRepositoryProvider.get());
    }
}
