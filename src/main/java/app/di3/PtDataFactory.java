package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pt.e_2;

/**
 * Needs no other bindings, so get() only forwards to the module's provideTabsNavigatorHolder.
 */
public final class PtDataFactory implements ae.d_2<e_2> {
  private final NavigationModule module;

  public PtDataFactory(NavigationModule module) {
    this.module = module;
  }

  public static PtDataFactory create(NavigationModule module) {
    return new PtDataFactory(module);
  }

  /**
   * A null result throws NullPointerException with this message.
   */
  public static e_2 providePtData(NavigationModule instance) {
    return Preconditions.checkNotNull(instance.provideTabsNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public e_2 get() {
    return providePtData(module);
  }
}
