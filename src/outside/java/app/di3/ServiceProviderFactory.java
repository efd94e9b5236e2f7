package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Router;

/**
 * Supplies a Router through provideWebViewRouter. No Providers are needed, only the module.
 */
public final class ServiceProviderFactory implements Factory<Router> {
  private final DomainModule2 module;

  public ServiceProviderFactory(DomainModule2 module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(DomainModule2 module) {
    return new ServiceProviderFactory(module);
  }

  public static Router provideWebViewRouter(DomainModule2 module) {
    // A null router throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.provideWebViewRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provideWebViewRouter(module);
  }
}
