package app.di3;

import ae.d_2;
import ae.g_2;
import pt.f_2;

/**
 * Supplies f_2 from DomainModule2 with no other inputs. Nothing is cached, so each get() calls the
 * module again.
 */
public final class FlightSearchRouterFactory implements d_2<f_2> {
  private final DomainModule2 module;

  public FlightSearchRouterFactory(DomainModule2 module) {
    this.module = module;
  }

  public static FlightSearchRouterFactory create(DomainModule2 module) {
    return new FlightSearchRouterFactory(module);
  }

  public static f_2 provide(DomainModule2 module) {
    // provideFlightSearchRouter must not return null, because this binding is non-@Nullable.
    return g_2.c(module.provideFlightSearchRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public f_2 get() {
    return provide(module);
  }
}
