/*
 * Supplies a ZaltaFenLoginManager by calling the AppModule's provideLogger(), which takes no
 * arguments, so this factory holds no provider.
 */
package app.di3;

import zaltafen.sdk.auth.login.ZaltaFenLoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProvisionFactory implements ae.d_2<ZaltaFenLoginManager> {
  private final AppModule module;

  public ModuleProvisionFactory(AppModule module) {
    this.module = module;
  }

  public static ModuleProvisionFactory create(AppModule module) {
    return new ModuleProvisionFactory(module);
  }

  public static ZaltaFenLoginManager provideInstance(AppModule module) {
    // A null from provideLogger() ends in NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module again on each request, with no caching.
   */
  @Override
  public ZaltaFenLoginManager get() {
    return provideInstance(module);
  }
}
