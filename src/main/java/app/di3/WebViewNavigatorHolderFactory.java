package app.di3;

import internal.Factory;
import internal.Preconditions;
import pt.e_2;

/**
 * Supplies the web view tab holder (e_2) from the NavigationModule held in serviceModule. It takes no
 * providers, and each get() calls the module again.
 */
public final class WebViewNavigatorHolderFactory implements Factory<e_2> {
  private final NavigationModule serviceModule;

  public WebViewNavigatorHolderFactory(NavigationModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public e_2 get() {
    return provideWebViewNavigatorHolder(serviceModule);
  }

  public static WebViewNavigatorHolderFactory create(NavigationModule serviceModule) {
    return new WebViewNavigatorHolderFactory(serviceModule);
  }

  public static e_2 provideWebViewNavigatorHolder(NavigationModule instance) {
    // A null holder from the module fails here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideWebViewNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
