/*
 * Member injector for CategoriesScreens; its Builder creates one for a given instance.
 */
package app.di3;

import app.bonus.di.CategoriesScreens;
import dagger.android.AndroidInjector;

public interface ScreenInjectorJ extends AndroidInjector<CategoriesScreens> {

  interface Builder extends AndroidInjector.Factory<CategoriesScreens> {

  }
}
