package app.di3;

import ae.d_2;
import ae.g_2;
import auth.events.ResultSource;

/**
 * Supplies ResultSource through DomainModule2.provideNavigation, whose name differs from the type.
 * Nothing is cached between get() calls.
 */
public final class ResultSourceFactory implements d_2<ResultSource> {
  private final DomainModule2 module;

  public ResultSourceFactory(DomainModule2 module) {
    this.module = module;
  }

  public static ResultSourceFactory create(DomainModule2 module) {
    return new ResultSourceFactory(module);
  }

  public static ResultSource provide(DomainModule2 module) {
    // provideNavigation must not return null, because the binding is non-@Nullable.
    return g_2.c(module.provideNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResultSource get() {
    return provide(module);
  }
}
