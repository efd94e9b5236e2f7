/*
 * The static provideChatEnabledProp holds both the module call and its null check, so get() and
 * any caller that already holds a Preferences share one path. The constructor and create only
 * store the module and the provider.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp;
import ru.cynetro.syrovel.data.preferences.Preferences;

/**
 * Supplies ChatEnabledObservableProp from ObservablePropsModule over the Preferences given by the
 * provider. Each get() builds a new prop.
 */
public final class ChatEnabledObservablePropFactory implements ae.d_2<ChatEnabledObservableProp> {
  private final ObservablePropsModule module;

  /**
   * Resolved only inside get(), so this factory can be made before any Preferences is.
   */
  private final Provider<Preferences> preferencesProvider;

  public ChatEnabledObservablePropFactory(ObservablePropsModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ChatEnabledObservablePropFactory create(ObservablePropsModule module, Provider<Preferences> preferencesProvider) {
    return new ChatEnabledObservablePropFactory(module, preferencesProvider);
  }

  public static ChatEnabledObservableProp provideChatEnabledProp(ObservablePropsModule module, Preferences preferences) {
    // Throws NullPointerException with this message instead of returning null when the module
    // gives none.
    return Preconditions.checkNotNull(module.provideChatEnabledProp(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatEnabledObservableProp get() {
    // Preferences is fetched from the provider first, then passed together with the stored module.
    return provideChatEnabledProp(module, preferencesProvider.get());
  }
}
