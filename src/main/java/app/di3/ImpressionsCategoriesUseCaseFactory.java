/*
 * Builds GetImpressionsCategoriesUseCase instances on demand: get() pulls an ImpressionsRepository
 * from the held provider and hands it to UseCaseModule.provideGetImpressionsCategoriesUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.impressions.GetImpressionsCategoriesUseCase;
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository;

public final class ImpressionsCategoriesUseCaseFactory implements ae.d_2<GetImpressionsCategoriesUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is stored, so the repository is requested afresh on every get() call and
   * never at construction time.
   */
  private final Provider<ImpressionsRepository> repositoryProvider;

  public ImpressionsCategoriesUseCaseFactory(UseCaseModule module,
      Provider<ImpressionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ImpressionsCategoriesUseCaseFactory create(UseCaseModule module,
      Provider<ImpressionsRepository> repositoryProvider) {
    return new ImpressionsCategoriesUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static, letting a caller that already holds an ImpressionsRepository build the use case
   * without a factory instance.
   */
  public static GetImpressionsCategoriesUseCase provideUseCase(UseCaseModule module,
      ImpressionsRepository repository) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGetImpressionsCategoriesUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No result is kept between calls; each call goes through the provider and the module again.
   */
  @Override
  public GetImpressionsCategoriesUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }
}
