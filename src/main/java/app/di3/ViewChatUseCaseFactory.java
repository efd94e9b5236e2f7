/*
 * Builds ViewChatUseCase instances: get() takes an RtdmHelper from the held provider and lets
 * UseCaseModule.provideViewChatUseCase build the use case from it.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase;

public final class ViewChatUseCaseFactory implements ae.d_2<ViewChatUseCase> {
  private final UseCaseModule module;

  /**
   * Consulted on each get() call; the constructor only stores it, so nothing is resolved early.
   */
  private final Provider<RtdmHelper> helperProvider;

  public ViewChatUseCaseFactory(UseCaseModule module, Provider<RtdmHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static ViewChatUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> helperProvider) {
    return new ViewChatUseCaseFactory(module, helperProvider);
  }

  /**
   * Static, so a caller with a helper in hand needs no factory instance.
   */
  public static ViewChatUseCase provideUseCase(UseCaseModule module, RtdmHelper helper) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideViewChatUseCase(helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached between calls.
   */
  @Override
  public ViewChatUseCase get() {
    return provideUseCase(module, helperProvider.get());
  }
}
