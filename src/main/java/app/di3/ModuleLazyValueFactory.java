package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Derives the NavigatorHolder from a Cicerone<Router> through NavigationModule.navigatorHolderOf. Nothing is cached here, so
 * each get() calls the module again.
 */
public final class ModuleLazyValueFactory implements d_2<NavigatorHolder> {
  private final NavigationModule module;

  private final a_2<Cicerone<Router>> wrappedProvider;

  public ModuleLazyValueFactory(NavigationModule module, a_2<Cicerone<Router>> wrappedProvider) {
    this.module = module;
    this.wrappedProvider = wrappedProvider;
  }

  public static ModuleLazyValueFactory create(NavigationModule module,
      a_2<Cicerone<Router>> wrappedProvider) {
    return new ModuleLazyValueFactory(module, wrappedProvider);
  }

  /**
   * The module must return non-null for whatever Cicerone it is given.
   */
  public static NavigatorHolder provide(NavigationModule module, Cicerone<Router> cicerone) {
    return g_2.c(module.navigatorHolderOf(cicerone), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigatorHolder get() {
    // wrappedProvider.get() runs on every call, so the Cicerone passed in is whatever that provider
    // hands back each time.
    return provide(module, wrappedProvider.get());
  }
}
