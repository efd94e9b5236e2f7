/*
 * Yields a GetBrivoZoSubscriptionUseCase on demand. create() stores the module and a
 * BrivoZoRepository provider, and get() obtains the repository, then asks the module through
 * provideUseCase to build the use case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.brivoZo.GetBrivoZoSubscriptionUseCase;
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository;

public final class GetBrivoZoSubscriptionUseCaseFactory implements ae.d_2<GetBrivoZoSubscriptionUseCase> {
  private final UseCaseModule module;

  private final Provider<BrivoZoRepository> brivoZoRepositoryProvider;

  public GetBrivoZoSubscriptionUseCaseFactory(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    this.module = module;
    this.brivoZoRepositoryProvider = brivoZoRepositoryProvider;
  }

  /**
   * A static entry point that get() also uses. A null from the module's provide method is rejected
   * with a NullPointerException.
   */
  public static GetBrivoZoSubscriptionUseCase provideUseCase(UseCaseModule module,
      BrivoZoRepository brivoZoRepository) {
    return Preconditions.checkNotNull(module.provideGetBrivoZoSubscriptionUseCase(brivoZoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetBrivoZoSubscriptionUseCaseFactory create(UseCaseModule module,
      Provider<BrivoZoRepository> brivoZoRepositoryProvider) {
    return new GetBrivoZoSubscriptionUseCaseFactory(module, brivoZoRepositoryProvider);
  }

  @Override
  public GetBrivoZoSubscriptionUseCase get() {
    // Nothing is memoised, so repeated calls repeat both the repository lookup and the module
    // call.
    return provideUseCase(module, brivoZoRepositoryProvider.get());
  }
}
