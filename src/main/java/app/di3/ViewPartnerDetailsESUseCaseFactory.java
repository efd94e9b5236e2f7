/*
 * Produces ViewPartnerDetailsESUseCase on request from
 * UseCaseModule.provideViewPartnerDetailsESUseCase, giving it an RtdmHelper drawn from the stored
 * provider each time get() is called.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnerDetailsESUseCase;

public final class ViewPartnerDetailsESUseCaseFactory implements ae.d_2<ViewPartnerDetailsESUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  public ViewPartnerDetailsESUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static ViewPartnerDetailsESUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    // The module's result passes through Preconditions.checkNotNull, so a null becomes a
    // NullPointerException with the quoted text rather than a returned value.
    return Preconditions.checkNotNull(module.provideViewPartnerDetailsESUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; both arguments are stored unchecked and first used when get()
   * runs.
   */
  public static ViewPartnerDetailsESUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new ViewPartnerDetailsESUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public ViewPartnerDetailsESUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
