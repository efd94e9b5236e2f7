/*
 * Produces IsUserLoginObservableProp for injection from an ObservablePropsModule and a provider of
 * Preferences. get() asks the provider for Preferences and hands them, with the module, to the
 * static provideIsUserLoginProp, which calls module.provideIsUserLoginProp and rejects null.
 * create builds the factory the same way as the constructor.
 */
package modules;

import app.di3.ObservablePropsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;

/**
 * Supplies IsUserLoginObservableProp from ObservablePropsModule over the Preferences given by the
 * provider. Each get() builds a new prop.
 */
public final class ObservablePropsModule_ProvideIsUserLoginObservablePropFactory implements ae.d_2<IsUserLoginObservableProp> {
  private final ObservablePropsModule module;

  /**
   * Used only inside get(), so Preferences are taken from the provider again on every request.
   */
  private final Provider<Preferences> preferencesProvider;

  public ObservablePropsModule_ProvideIsUserLoginObservablePropFactory(ObservablePropsModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ObservablePropsModule_ProvideIsUserLoginObservablePropFactory create(ObservablePropsModule module, Provider<Preferences> preferencesProvider) {
    return new ObservablePropsModule_ProvideIsUserLoginObservablePropFactory(module, preferencesProvider);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null.
   */
  public static IsUserLoginObservableProp provideIsUserLoginProp(ObservablePropsModule module, Preferences preferences) {
    return Preconditions.checkNotNull(module.provideIsUserLoginProp(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IsUserLoginObservableProp get() {
    return provideIsUserLoginProp(module, preferencesProvider.get());
  }
}
