package app.di3;

import app.melvoZo.MelvoZoFragment;
import dagger.android.AndroidInjector;

/**
 * Injects MelvoZoFragment. Builder creates the injector from the fragment instance.
 */
public interface ScreenInjectorM extends AndroidInjector<MelvoZoFragment> {

  interface Builder extends AndroidInjector.Factory<MelvoZoFragment> {

  }
}
