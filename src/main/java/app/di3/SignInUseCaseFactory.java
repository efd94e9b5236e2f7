/*
 * Supplies SignInUseCase, which the module builds from an RtdmHelper rather than a repository.
 * get() resolves the helper through the stored provider, and provide passes
 * UseCaseModule.provideSignInUseCase's result with a null-return message to g_2.c.
 */
package app.di3;

import di.UseCaseModule;
import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.signin.SignInUseCase;

public final class SignInUseCaseFactory implements d_2<SignInUseCase> {
  private final UseCaseModule module;

  private final a_2<RtdmHelper> helperProvider;

  public SignInUseCaseFactory(UseCaseModule module, a_2<RtdmHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static SignInUseCaseFactory create(UseCaseModule module,
      a_2<RtdmHelper> helperProvider) {
    return new SignInUseCaseFactory(module, helperProvider);
  }

  public static SignInUseCase provide(UseCaseModule module, RtdmHelper helper) {
    return g_2.c(module.provideSignInUseCase(helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInUseCase get() {
    // The helper is fetched anew on each call; nothing is kept.
    return provide(module, helperProvider.get());
  }
}
