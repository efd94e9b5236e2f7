/*
 * Builds a ViewExperienceUseCase from UseCaseModule and an RtdmHelper rather than a repository.
 * get() asks the helper's provider on each call and forwards the helper to the static provide
 * method.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.expirience.ViewExperienceUseCase;

public final class ViewExperienceUseCaseFactory implements d_2<ViewExperienceUseCase> {
  private final UseCaseModule useCaseModule;

  /**
   * Same dependency type as in ViewProductRtdmUseCaseFactory.
   */
  private final a_2<RtdmHelper> rtdmHelperProvider;

  public ViewExperienceUseCaseFactory(UseCaseModule useCaseModule,
      a_2<RtdmHelper> rtdmHelperProvider) {
    this.useCaseModule = useCaseModule;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  @Override
  public ViewExperienceUseCase get() {
    return provideViewExperienceUseCase(useCaseModule, rtdmHelperProvider.get());
  }

  public static ViewExperienceUseCaseFactory create(UseCaseModule useCaseModule,
      a_2<RtdmHelper> rtdmHelperProvider) {
    return new ViewExperienceUseCaseFactory(useCaseModule, rtdmHelperProvider);
  }

  public static ViewExperienceUseCase provideViewExperienceUseCase(UseCaseModule useCaseModule,
      RtdmHelper rtdmHelper) {
    // The module's result goes to g_2.c with a fixed message, and that return value is handed
    // back.
    return g_2.c(useCaseModule.provideViewExperienceUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
