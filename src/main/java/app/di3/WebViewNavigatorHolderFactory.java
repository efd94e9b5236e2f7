package app.di3;

import internal.Factory;
import internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Supplies the web view tab holder (NavigatorHolder) from the NavigationModule held in serviceModule. It takes no
 * providers, and each get() calls the module again.
 */
public final class WebViewNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule serviceModule;

  public WebViewNavigatorHolderFactory(NavigationModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public NavigatorHolder get() {
    return provideWebViewNavigatorHolder(serviceModule);
  }

  public static WebViewNavigatorHolderFactory create(NavigationModule serviceModule) {
    return new WebViewNavigatorHolderFactory(serviceModule);
  }

  public static NavigatorHolder provideWebViewNavigatorHolder(NavigationModule instance) {
    // A null holder from the module fails here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideWebViewNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
