package app.di3;

import app.authsource.LoggerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProvisionFactory implements Factory<LoggerImpl> {
  private final AppModule module;

  public ModuleProvisionFactory(AppModule module) {
    this.module = module;
  }

  public static ModuleProvisionFactory create(AppModule module) {
    return new ModuleProvisionFactory(module);
  }

  public static LoggerImpl provideInstance(AppModule module) {
    // The logger takes no dependencies, yet a null from the module still fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoggerImpl get() {
    // The module is asked again on every call.
    return provideInstance(module);
  }
}
