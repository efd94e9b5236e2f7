/*
 * Produces a Router from a NavigationModule and a provider of Cicerone<Router>. get() fetches the
 * Cicerone and passes it, with the module, to the static provideRouter, which asks module.routerOf
 * for the router.
 */
package modules;

import ae.d_2;
import ae.g_2;
import app.di3.NavigationModule;
import if_.a_2;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * Supplies the router of the Cicerone its provider returns, through NavigationModule.routerOf.
 */
public final class RouterProviderFactory implements d_2<Router> {
  private final NavigationModule module;

  private final a_2<Cicerone<Router>> ciceroneProvider;

  public RouterProviderFactory(NavigationModule module, a_2<Cicerone<Router>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  public static RouterProviderFactory create(NavigationModule module,
      a_2<Cicerone<Router>> ciceroneProvider) {
    return new RouterProviderFactory(module, ciceroneProvider);
  }

  public static Router provideRouter(NavigationModule module, Cicerone<Router> cicerone) {
    return g_2.c(module.routerOf(cicerone), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    // The Cicerone is fetched from ciceroneProvider on every call, so routerOf sees whatever
    // instance that provider returns at that moment.
    return provideRouter(module, ciceroneProvider.get());
  }
}
