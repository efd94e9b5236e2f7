/*
 * Returns the NavigationRouter that NavigationModule.provideTravelRouter builds, after
 * Preconditions.checkNotNull; no providers are needed.
 */
package app.di3;

import internal.Factory;
import internal.Preconditions;
import app.travel.navigation.NavigationRouter;

public final class TravelRouterFactory implements Factory<NavigationRouter> {
  /**
   * Named serviceModule but typed NavigationModule. get() calls its provideTravelRouter on every
   * call, and nothing is cached here.
   */
  private final NavigationModule serviceModule;

  public TravelRouterFactory(NavigationModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public NavigationRouter get() {
    return provideTravelRouter(serviceModule);
  }

  public static TravelRouterFactory create(NavigationModule serviceModule) {
    return new TravelRouterFactory(serviceModule);
  }

  public static NavigationRouter provideTravelRouter(NavigationModule instance) {
    return Preconditions.checkNotNull(instance.provideTravelRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
