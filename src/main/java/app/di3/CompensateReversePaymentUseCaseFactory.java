/*
 * Builds a CompensateReversePaymentUseCase by passing a ReverseRepository, taken from its
 * Provider, to UseCaseModule. get() resolves the repository on each call and forwards it to the
 * static provide method. That method can also be called directly with a repository already in
 * hand. Nothing is cached here, so each call yields whatever the module returns.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.reverse.CompensateReversePaymentUseCase;
import ru.cynetro.syrovel.domain.repository.ReverseRepository;

public final class CompensateReversePaymentUseCaseFactory implements ae.d_2<CompensateReversePaymentUseCase> {
  private final UseCaseModule module;

  private final Provider<ReverseRepository> reverseRepositoryProvider;

  public CompensateReversePaymentUseCaseFactory(UseCaseModule module,
      Provider<ReverseRepository> reverseRepositoryProvider) {
    this.module = module;
    this.reverseRepositoryProvider = reverseRepositoryProvider;
  }

  public static CompensateReversePaymentUseCase provideCompensateReversePaymentUseCase(
      UseCaseModule module, ReverseRepository reverseRepository) {
    // If the module returns null, the call fails here with a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(module.provideCompensateReversePaymentUseCase(reverseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompensateReversePaymentUseCaseFactory create(UseCaseModule module,
      Provider<ReverseRepository> reverseRepositoryProvider) {
    return new CompensateReversePaymentUseCaseFactory(module, reverseRepositoryProvider);
  }

  @Override
  public CompensateReversePaymentUseCase get() {
    return provideCompensateReversePaymentUseCase(module, reverseRepositoryProvider.get());
  }
}
