package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pt.f_2;

/**
 * Supplies the web view tab router (f_2) through provideWebViewRouter. No Providers are needed, only the module.
 */
public final class ServiceProviderFactory implements ae.d_2<f_2> {
  private final NavigationModule module;

  public ServiceProviderFactory(NavigationModule module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(NavigationModule module) {
    return new ServiceProviderFactory(module);
  }

  public static f_2 provideWebViewRouter(NavigationModule module) {
    // A null router throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.provideWebViewRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public f_2 get() {
    return provideWebViewRouter(module);
  }
}
