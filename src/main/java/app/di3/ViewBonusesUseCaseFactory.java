/*
 * Supplies ViewBonusesUseCase objects: get() takes an RtdmHelper, not a repository, from the held
 * provider and passes it to UseCaseModule.provideViewBonusesUseCase.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.bonuses.ViewBonusesUseCase;

public final class ViewBonusesUseCaseFactory implements ae.d_2<ViewBonusesUseCase> {
  private final UseCaseModule module;

  /**
   * Read on each get() call, so the helper is resolved lazily and again for every request.
   */
  private final Provider<RtdmHelper> helperProvider;

  public ViewBonusesUseCaseFactory(UseCaseModule module, Provider<RtdmHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static ViewBonusesUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> helperProvider) {
    return new ViewBonusesUseCaseFactory(module, helperProvider);
  }

  /**
   * Static, so a caller holding an RtdmHelper can build the use case without a factory instance.
   */
  public static ViewBonusesUseCase provideUseCase(UseCaseModule module, RtdmHelper helper) {
    // checkNotNull throws NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(module.provideViewBonusesUseCase(helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching between calls.
   */
  @Override
  public ViewBonusesUseCase get() {
    return provideUseCase(module, helperProvider.get());
  }
}
