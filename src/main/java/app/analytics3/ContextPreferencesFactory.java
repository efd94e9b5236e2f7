/*
 * Builds a new AndroidDeviceMetaInfo on each get() by drawing a Context and a Preferences from the
 * two stored providers at call time; create and the constructor only store the providers and
 * resolve nothing.
 */
package app.analytics3;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;

public final class ContextPreferencesFactory implements ae.d_2<AndroidDeviceMetaInfo> {
  private final Provider<Context> contextProvider1;

  private final Provider<Preferences> preferencesProvider2;

  public ContextPreferencesFactory(Provider<Context> contextProvider1,
      Provider<Preferences> preferencesProvider2) {
    this.contextProvider1 = contextProvider1;
    this.preferencesProvider2 = preferencesProvider2;
  }

  public static ContextPreferencesFactory create(Provider<Context> contextProvider1,
      Provider<Preferences> preferencesProvider2) {
    return new ContextPreferencesFactory(contextProvider1, preferencesProvider2);
  }

  @Override
  public AndroidDeviceMetaInfo get() {
    // The argument order must match the constructor, with Context first and Preferences second.
    return new AndroidDeviceMetaInfo(contextProvider1.get(), preferencesProvider2.get());
  }
}
