/*
 * Yields ViewOrdersUseCase objects: construction keeps UseCaseModule and an RtdmHelper provider,
 * and get() combines them through provideUseCase, which calls provideViewOrdersUseCase and checks
 * for null.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.order.ViewOrdersUseCase;

public final class ViewOrdersUseCaseFactory implements ae.d_2<ViewOrdersUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  public ViewOrdersUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static ViewOrdersUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    // Throws NullPointerException with the quoted message when provideViewOrdersUseCase returns
    // null.
    return Preconditions.checkNotNull(module.provideViewOrdersUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewOrdersUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new ViewOrdersUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public ViewOrdersUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
