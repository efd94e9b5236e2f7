package app.di3;

import ae.d_2;
import ae.g_2;
import if_.a_2;
import pt.b_2;
import pt.e_2;
import pt.f_2;

/**
 * Derives e_2 from a b_2<f_2> through NavigationModule.navigatorHolderOf. Nothing is cached here, so
 * each get() calls the module again.
 */
public final class ModuleLazyValueFactory implements d_2<e_2> {
  private final NavigationModule module;

  private final a_2<b_2<f_2>> wrappedProvider;

  public ModuleLazyValueFactory(NavigationModule module, a_2<b_2<f_2>> wrappedProvider) {
    this.module = module;
    this.wrappedProvider = wrappedProvider;
  }

  public static ModuleLazyValueFactory create(NavigationModule module,
      a_2<b_2<f_2>> wrappedProvider) {
    return new ModuleLazyValueFactory(module, wrappedProvider);
  }

  /**
   * The module must return non-null for whatever b_2 it is given.
   */
  public static e_2 provide(NavigationModule module, b_2<f_2> cicerone) {
    return g_2.c(module.navigatorHolderOf(cicerone), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public e_2 get() {
    // wrappedProvider.get() runs on every call, so the b_2 passed in is whatever that provider
    // hands back each time.
    return provide(module, wrappedProvider.get());
  }
}
