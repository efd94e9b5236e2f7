/*
 * Obtains a PtService by passing a PtProvider<PtService> to NavigationModule.routerOf and
 * null-checking the result. get() resolves the PtProvider on each call and delegates to the static
 * provide method, which callers holding a PtProvider can use directly.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pt.PtProvider;
import pt.PtService;

public final class PtServiceFactory implements Factory<PtService> {
  private final NavigationModule module;

  private final Provider<PtProvider<PtService>> providerOfPtBuilder;

  public PtServiceFactory(NavigationModule module,
      Provider<PtProvider<PtService>> providerOfPtBuilder) {
    this.module = module;
    this.providerOfPtBuilder = providerOfPtBuilder;
  }

  public static PtServiceFactory create(NavigationModule module,
      Provider<PtProvider<PtService>> providerOfPtBuilder) {
    return new PtServiceFactory(module, providerOfPtBuilder);
  }

  public static PtService providePtService(NavigationModule instance, PtProvider<PtService> builder) {
    // A null from routerOf throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.routerOf(builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PtService get() {
    // The PtProvider is fetched anew each call, and no PtService is cached here.
    return providePtService(module, providerOfPtBuilder.get());
  }
}
