package app.di3;

import ae.d_2;
import ae.g_2;
import ru.terrakok.cicerone.Router;

/**
 * Supplies Router from NavigationModule with no other inputs. Nothing is cached, so each get() calls the
 * module again.
 */
public final class FlightSearchRouterFactory implements d_2<Router> {
  private final NavigationModule module;

  public FlightSearchRouterFactory(NavigationModule module) {
    this.module = module;
  }

  public static FlightSearchRouterFactory create(NavigationModule module) {
    return new FlightSearchRouterFactory(module);
  }

  public static Router provide(NavigationModule module) {
    // provideFlightSearchRouter must not return null, because this binding is non-@Nullable.
    return g_2.c(module.provideFlightSearchRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provide(module);
  }
}
