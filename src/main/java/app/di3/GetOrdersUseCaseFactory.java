/*
 * Supplies GetOrdersUseCase from the OrderRepository type that GetOrderUseCaseFactory also takes.
 * get() resolves the repository through the stored provider, and provide hands
 * UseCaseModule.provideGetOrdersUseCase's result, with a null-return message, to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.order.GetOrdersUseCase;
import ru.cynetro.syrovel.domain.repository.OrderRepository;

public final class GetOrdersUseCaseFactory implements d_2<GetOrdersUseCase> {
  private final UseCaseModule module;

  private final a_2<OrderRepository> repositoryProvider;

  public GetOrdersUseCaseFactory(UseCaseModule module,
      a_2<OrderRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static GetOrdersUseCaseFactory create(UseCaseModule module,
      a_2<OrderRepository> repositoryProvider) {
    return new GetOrdersUseCaseFactory(module, repositoryProvider);
  }

  public static GetOrdersUseCase provide(UseCaseModule module, OrderRepository repository) {
    return g_2.c(module.provideGetOrdersUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetOrdersUseCase get() {
    // Nothing is cached, so each call repeats both steps.
    return provide(module, repositoryProvider.get());
  }
}
