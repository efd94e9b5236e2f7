/*
 * Member injector for GoodDetailsFragment; its Builder creates one for a given fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import goodsdetails.GoodDetailsFragment;

public interface ScreenInjectorD extends AndroidInjector<GoodDetailsFragment> {

  interface Builder extends AndroidInjector.Factory<GoodDetailsFragment> {

  }
}
