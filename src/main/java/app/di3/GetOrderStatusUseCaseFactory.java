/*
 * Creates GetOrderStatusUseCase from an OrderRepository via UseCaseModule. Nothing is fetched at
 * construction; get() takes the repository from the stored a_2 at that moment and delegates to
 * provideGetOrderStatusUseCase, the static entry that needs no factory object.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderStatusUseCase;
import ru.cynetro.syrovel.domain.repository.OrderRepository;

public final class GetOrderStatusUseCaseFactory implements d_2<GetOrderStatusUseCase> {

    private final a_2<OrderRepository> repositoryProvider;
    private final UseCaseModule module;

    public GetOrderStatusUseCaseFactory(UseCaseModule useCaseModule, a_2<OrderRepository> provider) {
        this.module = useCaseModule;
        this.repositoryProvider = provider;
    }

    public static GetOrderStatusUseCaseFactory create(UseCaseModule useCaseModule, a_2<OrderRepository> provider) {
        return new GetOrderStatusUseCaseFactory(useCaseModule, provider);
    }

    public static GetOrderStatusUseCase provideGetOrderStatusUseCase(UseCaseModule useCaseModule, OrderRepository orderRepository) {
        return g_2.c(useCaseModule.provideGetOrderStatusUseCase(orderRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetOrderStatusUseCase get() {
        return provideGetOrderStatusUseCase(this.module, this.repositoryProvider.get());
    }
}
