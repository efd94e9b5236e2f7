/*
 * Supplies a LogToNotificationInterceptor from AppModule, built from an Android Context. get()
 * takes a Context from its Provider and passes it, with the module, to the static provide method.
 * That method returns the module's result after a null check.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import logging.LogToNotificationInterceptor;

public final class ContextServiceFactory implements ae.d_2<LogToNotificationInterceptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static LogToNotificationInterceptor provideLogToNotificationInterceptor(AppModule module,
      Context context) {
    // If provideLogToNotificationInterceptor returns null, checkNotNull throws a
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(module.provideLogToNotificationInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogToNotificationInterceptor get() {
    return provideLogToNotificationInterceptor(module, contextProvider.get());
  }
}
