package app.di3;

import ae.d_2;
import ae.g_2;
import auth.events.ResultSource;

/**
 * Supplies ResultSource through NavigationModule.provideNavigation, whose name differs from the type.
 * Nothing is cached between get() calls.
 */
public final class ResultSourceFactory implements d_2<ResultSource> {
  private final NavigationModule module;

  public ResultSourceFactory(NavigationModule module) {
    this.module = module;
  }

  public static ResultSourceFactory create(NavigationModule module) {
    return new ResultSourceFactory(module);
  }

  public static ResultSource provide(NavigationModule module) {
    // provideNavigation must not return null, because the binding is non-@Nullable.
    return g_2.c(module.provideNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResultSource get() {
    return provide(module);
  }
}
