/*
 * Exposes the tabs NavigatorHolder from NavigationModule.provideTabsNavigatorHolder, with no other
 * dependencies, so get() simply forwards to the module.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;

public final class PtDataFactory implements ae.d_2<NavigatorHolder> {
  private final NavigationModule module;

  public PtDataFactory(NavigationModule module) {
    this.module = module;
  }

  public static PtDataFactory create(NavigationModule module) {
    return new PtDataFactory(module);
  }

  public static NavigatorHolder providePtData(NavigationModule instance) {
    // A null holder throws NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(instance.provideTabsNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigatorHolder get() {
    return providePtData(module);
  }
}
