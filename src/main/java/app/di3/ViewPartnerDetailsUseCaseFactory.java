/*
 * Supplies a ViewPartnerDetailsUseCase that UseCaseModule builds from an RtdmHelper rather than a
 * repository. get() resolves the helper from the stored provider and passes it, with the module,
 * to the static provide method; create just wraps the constructor.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnerDetailsUseCase;

public final class ViewPartnerDetailsUseCaseFactory implements ae.d_2<ViewPartnerDetailsUseCase> {

  private final UseCaseModule module;
  private final Provider<RtdmHelper> helperProvider;

  public ViewPartnerDetailsUseCaseFactory(UseCaseModule module, Provider<RtdmHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  /**
   * checkNotNull throws a NullPointerException with the message below if the module returns null.
   */
  public static ViewPartnerDetailsUseCase provideViewPartnerDetailsUseCase(UseCaseModule module, RtdmHelper helper) {
    return Preconditions.checkNotNull(
        module.provideViewPartnerDetailsUseCase(helper),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  public static ViewPartnerDetailsUseCaseFactory create(UseCaseModule module, Provider<RtdmHelper> helperProvider) {
    return new ViewPartnerDetailsUseCaseFactory(module, helperProvider);
  }

  @Override
  public ViewPartnerDetailsUseCase get() {
    // The helper is resolved on each call.
    return provideViewPartnerDetailsUseCase(module, helperProvider.get());
  }
}
