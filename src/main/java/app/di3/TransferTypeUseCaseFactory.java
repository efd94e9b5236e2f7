/*
 * Supplies TransferTypeUseCase instances: the module and an RtdmHelper provider are fixed at
 * construction, and each get() resolves the helper and delegates to provideUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferTypeUseCase;

public final class TransferTypeUseCaseFactory implements ae.d_2<TransferTypeUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  public TransferTypeUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  /**
   * Calls UseCaseModule.provideTransferTypeUseCase with the given helper; a null return throws
   * NullPointerException instead of being passed on.
   */
  public static TransferTypeUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    return Preconditions.checkNotNull(module.provideTransferTypeUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TransferTypeUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new TransferTypeUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public TransferTypeUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
