/*
 * Provides a GetOperationStatsUseCase made by the module from an OperationsRepository. The
 * repository is taken from the stored provider in get() and passed on through provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.interactor.operations.GetOperationStatsUseCase;
import ru.cynetro.syrovel.domain.repository.OperationsRepository;

public final class GetOperationStatsUseCaseFactory implements ae.d_2<GetOperationStatsUseCase> {
  private final UseCaseModule module;

  private final Provider<OperationsRepository> operationsRepositoryProvider;

  public GetOperationStatsUseCaseFactory(UseCaseModule module,
      Provider<OperationsRepository> operationsRepositoryProvider) {
    this.module = module;
    this.operationsRepositoryProvider = operationsRepositoryProvider;
  }

  /**
   * checkNotNull stops a null from the module reaching the caller by throwing NullPointerException
   * with this message.
   */
  public static GetOperationStatsUseCase provideUseCase(UseCaseModule module,
      OperationsRepository operationsRepository) {
    return Preconditions.checkNotNull(module.provideGetOperationStatsUseCase(operationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GetOperationStatsUseCaseFactory create(UseCaseModule module,
      Provider<OperationsRepository> operationsRepositoryProvider) {
    return new GetOperationStatsUseCaseFactory(module, operationsRepositoryProvider);
  }

  @Override
  public GetOperationStatsUseCase get() {
    // The provider lookup and the module call run again on each invocation, since this class keeps
    // no result.
    return provideUseCase(module, operationsRepositoryProvider.get());
  }
}
