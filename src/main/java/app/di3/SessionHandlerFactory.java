/*
 * Supplies a SessionHandler from AppModule with no other inputs, so get() depends only on the
 * module stored at construction.
 */
package app.di3;

import ae.d_2;
import ae.g_2;
import ru.cynetro.syrovel.data.remote.error.SessionHandler;

public final class SessionHandlerFactory implements d_2<SessionHandler> {
  private final AppModule appModule;

  public SessionHandlerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SessionHandler get() {
    return provideSessionHandler(appModule);
  }

  public static SessionHandlerFactory create(AppModule appModule) {
    return new SessionHandlerFactory(appModule);
  }

  public static SessionHandler provideSessionHandler(AppModule appModule) {
    // The module's result and a fixed message go to g_2.c, whose return value is returned.
    return g_2.c(appModule.provideSessionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
