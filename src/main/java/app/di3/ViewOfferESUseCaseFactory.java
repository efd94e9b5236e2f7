/*
 * Hands out ViewOfferESUseCase values made by UseCaseModule.provideViewOfferESUseCase, with the
 * RtdmHelper supplied per call by the injected provider.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewOfferESUseCase;

public final class ViewOfferESUseCaseFactory implements ae.d_2<ViewOfferESUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a provider, not a helper, so the helper is only obtained when get() runs.
   */
  private final Provider<RtdmHelper> rtdmHelperProvider;

  public ViewOfferESUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  /**
   * Lets a caller that already holds a helper run the module method directly; the null check makes
   * a null result throw NullPointerException rather than be returned.
   */
  public static ViewOfferESUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    return Preconditions.checkNotNull(module.provideViewOfferESUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewOfferESUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new ViewOfferESUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public ViewOfferESUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
