/*
 * Builds a ViewProductRtdmUseCase from UseCaseModule and an RtdmHelper taken from its provider on
 * every get() call. It routes through the static provide method, so callers with a helper in hand
 * reach the same module call.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.coupon.ViewProductRtdmUseCase;

public final class ViewProductRtdmUseCaseFactory implements d_2<ViewProductRtdmUseCase> {
  private final UseCaseModule useCaseModule;

  private final a_2<RtdmHelper> rtdmHelperProvider;

  public ViewProductRtdmUseCaseFactory(UseCaseModule useCaseModule,
      a_2<RtdmHelper> rtdmHelperProvider) {
    this.useCaseModule = useCaseModule;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  @Override
  public ViewProductRtdmUseCase get() {
    return provideViewProductRtdmUseCase(useCaseModule, rtdmHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static ViewProductRtdmUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<RtdmHelper> rtdmHelperProvider) {
    return new ViewProductRtdmUseCaseFactory(useCaseModule, rtdmHelperProvider);
  }

  public static ViewProductRtdmUseCase provideViewProductRtdmUseCase(UseCaseModule useCaseModule,
      RtdmHelper rtdmHelper) {
    // The result passes through g_2.c with a fixed message before it is returned.
    return g_2.c(useCaseModule.provideViewProductRtdmUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
