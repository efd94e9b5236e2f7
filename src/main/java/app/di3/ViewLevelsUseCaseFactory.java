/*
 * Resolves ViewLevelsUseCase on demand: get() obtains an RtdmHelper from its provider and routes
 * it through the static provideUseCase to UseCaseModule.provideViewLevelsUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.levels.ViewLevelsUseCase;

public final class ViewLevelsUseCaseFactory implements ae.d_2<ViewLevelsUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  /**
   * Only stores the arguments; neither is checked for null here, so a null module or provider
   * fails later, at the first get().
   */
  public ViewLevelsUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static ViewLevelsUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    return Preconditions.checkNotNull(module.provideViewLevelsUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewLevelsUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new ViewLevelsUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public ViewLevelsUseCase get() {
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
