/*
 * Declares the AndroidInjector for TelvaRioScreen and a Builder factory that creates it.
 */
package app.di3;

import telvario.TelvaRioScreen;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link TelvaRioScreen}.
 */
public interface TelvaRioScreenInjector extends AndroidInjector<TelvaRioScreen> {
  interface Builder extends AndroidInjector.Factory<TelvaRioScreen> {}
}
