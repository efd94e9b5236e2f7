/*
 * Builds a RatingProductUseCase from UseCaseModule and a RatingProductRepository. get() asks the
 * provider on each call and forwards the result, with the module, to the static provide method.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.interactor.product.RatingProductUseCase;
import ru.cynetro.syrovel.domain.repository.RatingProductRepository;

public final class RatingProductUseCaseFactory implements d_2<RatingProductUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Generically named, but typed to RatingProductRepository; it is resolved at get() time.
   */
  private final a_2<RatingProductRepository> repositoryProvider;

  public RatingProductUseCaseFactory(UseCaseModule useCaseModule,
      a_2<RatingProductRepository> repositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RatingProductUseCase get() {
    return provideRatingProductUseCase(useCaseModule, repositoryProvider.get());
  }

  public static RatingProductUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<RatingProductRepository> repositoryProvider) {
    return new RatingProductUseCaseFactory(useCaseModule, repositoryProvider);
  }

  public static RatingProductUseCase provideRatingProductUseCase(UseCaseModule useCaseModule,
      RatingProductRepository repository) {
    // The module's result and a fixed message go to g_2.c, whose return value is returned.
    return g_2.c(useCaseModule.provideRatingProductUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
