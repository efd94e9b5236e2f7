/*
 * Member injector for MapCouponFragment; its Builder creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import sellers.map.MapCouponFragment;

public interface ScreenInjectorB extends AndroidInjector<MapCouponFragment> {

  interface Builder extends AndroidInjector.Factory<MapCouponFragment> {

  }
}
