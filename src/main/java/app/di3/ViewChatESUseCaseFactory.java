/*
 * Produces ViewChatESUseCase objects: get() pulls an RtdmHelper from the stored provider and hands
 * it to UseCaseModule.provideViewChatESUseCase to build the use case.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.RtdmHelper;
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase;

public final class ViewChatESUseCaseFactory implements ae.d_2<ViewChatESUseCase> {
  private final UseCaseModule module;

  /**
   * Only the provider is stored, so the helper is requested on every get() call and not at
   * construction.
   */
  private final Provider<RtdmHelper> helperProvider;

  public ViewChatESUseCaseFactory(UseCaseModule module, Provider<RtdmHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static ViewChatESUseCaseFactory create(UseCaseModule module,
      Provider<RtdmHelper> helperProvider) {
    return new ViewChatESUseCaseFactory(module, helperProvider);
  }

  /**
   * Static, usable directly when the helper is already in hand.
   */
  public static ViewChatESUseCase provideUseCase(UseCaseModule module, RtdmHelper helper) {
    // A null module result is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideViewChatESUseCase(helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Repeats both steps each time.
   */
  @Override
  public ViewChatESUseCase get() {
    return provideUseCase(module, helperProvider.get());
  }
}
