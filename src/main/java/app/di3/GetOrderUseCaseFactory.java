/*
 * Supplies GetOrderUseCase from an OrderRepository, the same type GetOrdersUseCaseFactory takes.
 * get() pulls the repository from the stored provider, and provide passes
 * UseCaseModule.provideGetOrderUseCase's result with a null-return message to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;
import ru.cynetro.syrovel.domain.repository.OrderRepository;

public final class GetOrderUseCaseFactory implements d_2<GetOrderUseCase> {
  private final UseCaseModule module;

  private final a_2<OrderRepository> repositoryProvider;

  public GetOrderUseCaseFactory(UseCaseModule module,
      a_2<OrderRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetOrderUseCaseFactory create(UseCaseModule module,
      a_2<OrderRepository> repositoryProvider) {
    return new GetOrderUseCaseFactory(module, repositoryProvider);
  }

  public static GetOrderUseCase provide(UseCaseModule module, OrderRepository repository) {
    return g_2.c(module.provideGetOrderUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetOrderUseCase get() {
    // Repository first, then the module, on each call.
    return provide(module, repositoryProvider.get());
  }
}
