/*
 * Returns the ErrorManager built by AppModule.provideErrorManager. That method takes no arguments,
 * so this factory needs only the module.
 */
package app.di3;

import internal.Factory;
import internal.Preconditions;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;

public final class ErrorManagerFactory implements Factory<ErrorManager> {
  private final AppModule appModule;

  public ErrorManagerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public ErrorManager get() {
    // No provider is involved: each call goes straight to the module and then through the
    // checkNotNull in provideErrorManager.
    return provideErrorManager(appModule);
  }

  public static ErrorManagerFactory create(AppModule appModule) {
    return new ErrorManagerFactory(appModule);
  }

  public static ErrorManager provideErrorManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
