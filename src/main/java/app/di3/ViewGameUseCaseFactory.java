/*
 * Creates ViewGameUseCase objects through UseCaseModule.provideViewGameUseCase, fed with an
 * RtdmHelper that the stored provider yields at get() time.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.games.ViewGameUseCase;

public final class ViewGameUseCaseFactory implements ae.d_2<ViewGameUseCase> {
  private final UseCaseModule module;

  private final Provider<RtdmHelper> rtdmHelperProvider;

  public ViewGameUseCaseFactory(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    this.module = module;
    this.rtdmHelperProvider = rtdmHelperProvider;
  }

  public static ViewGameUseCase provideUseCase(UseCaseModule module,
      RtdmHelper rtdmHelper) {
    return Preconditions.checkNotNull(module.provideViewGameUseCase(rtdmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it only stores the two arguments, so neither the module nor the
   * provider is touched until get().
   */
  public static ViewGameUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> rtdmHelperProvider) {
    return new ViewGameUseCaseFactory(module, rtdmHelperProvider);
  }

  @Override
  public ViewGameUseCase get() {
    // A null use case from the module ends in a NullPointerException inside provideUseCase.
    return provideUseCase(module, rtdmHelperProvider.get());
  }
}
