/*
 * Supplies GetProductUseCase objects: get() takes a ProductRepository from the stored provider and
 * lets UseCaseModule.provideGetProductUseCase build the use case from it.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.product.GetProductUseCase;
import ru.cynetro.syrovel.domain.repository.ProductRepository;

public final class ProductUseCaseFactory implements ae.d_2<GetProductUseCase> {
  private final UseCaseModule module;

  /**
   * Consulted on each get() call; the constructor only stores it.
   */
  private final Provider<ProductRepository> repositoryProvider;

  public ProductUseCaseFactory(UseCaseModule module,
      Provider<ProductRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProductUseCaseFactory create(UseCaseModule module,
      Provider<ProductRepository> repositoryProvider) {
    return new ProductUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, so it can be called with a repository already in hand, without a factory instance.
   */
  public static GetProductUseCase provideUseCase(UseCaseModule module,
      ProductRepository repository) {
    // A null module result ends in NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetProductUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Repeats the lookup and the module call each time.
   */
  @Override
  public GetProductUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
