package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Router;

/**
 * Supplies the web view tab router (Router) through provideWebViewRouter. No Providers are needed, only the module.
 */
public final class ServiceProviderFactory implements ae.d_2<Router> {
  private final NavigationModule module;

  public ServiceProviderFactory(NavigationModule module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(NavigationModule module) {
    return new ServiceProviderFactory(module);
  }

  public static Router provideWebViewRouter(NavigationModule module) {
    // A null router throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.provideWebViewRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provideWebViewRouter(module);
  }
}
