/*
 * Produces ErrorMessageTextFactory for injection. get() takes a StringResolver from the stored
 * provider and passes it, with the stored ErrorModule, to the static
 * provideErrorMessageTextFactory. That method calls the module and refuses a null result.
 */
package modules;

import app.ui.helpers.StringResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.remote.error.ErrorMessageTextFactory;

/**
 * Supplies ErrorMessageTextFactory from ErrorModule over the StringResolver given by the
 * provider. Each get() builds a new factory.
 */
public final class ErrorModule_ProvideErrorMessageTextFactoryFactory implements ae.d_2<ErrorMessageTextFactory> {
  private final ErrorModule module;

  private final Provider<StringResolver> resourcesProvider;

  public ErrorModule_ProvideErrorMessageTextFactoryFactory(ErrorModule module, Provider<StringResolver> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ErrorModule_ProvideErrorMessageTextFactoryFactory create(ErrorModule module, Provider<StringResolver> resourcesProvider) {
    return new ErrorModule_ProvideErrorMessageTextFactoryFactory(module, resourcesProvider);
  }

  /**
   * ErrorModule as shown always builds a new ErrorMessageTextFactoryIml, so checkNotNull passes
   * that result through. A null would make checkNotNull throw a NullPointerException with this
   * message.
   */
  public static ErrorMessageTextFactory provideErrorMessageTextFactory(ErrorModule module, StringResolver resources) {
    return Preconditions.checkNotNull(module.provideErrorMessageTextFactory(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorMessageTextFactory get() {
    return provideErrorMessageTextFactory(module, resourcesProvider.get());
  }
}
