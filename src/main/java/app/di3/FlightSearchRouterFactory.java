package app.di3;

import ae.d_2;
import ae.g_2;
import pt.f_2;

/**
 * Supplies f_2 from NavigationModule with no other inputs. Nothing is cached, so each get() calls the
 * module again.
 */
public final class FlightSearchRouterFactory implements d_2<f_2> {
  private final NavigationModule module;

  public FlightSearchRouterFactory(NavigationModule module) {
    this.module = module;
  }

  public static FlightSearchRouterFactory create(NavigationModule module) {
    return new FlightSearchRouterFactory(module);
  }

  public static f_2 provide(NavigationModule module) {
    // provideFlightSearchRouter must not return null, because this binding is non-@Nullable.
    return g_2.c(module.provideFlightSearchRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public f_2 get() {
    return provide(module);
  }
}
