/*
 * Produces TransferCompletedUseCase values from UseCaseModule: get() takes an RtdmHelper from the
 * stored provider and passes it, with the module, to the static provideUseCase, which calls
 * provideTransferCompletedUseCase and refuses a null result.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.syrovelTransfer.TransferCompletedUseCase;

public final class TransferCompletedUseCaseFactory implements ae.d_2<TransferCompletedUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  public TransferCompletedUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static TransferCompletedUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    // A null from the module method stops here with a NullPointerException carrying the quoted
    // message, so callers never receive null.
    return Preconditions.checkNotNull(module.provideTransferCompletedUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TransferCompletedUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new TransferCompletedUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public TransferCompletedUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
