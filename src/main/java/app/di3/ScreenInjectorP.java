/*
 * Member injector for PurchaseBottomSheet; its Builder creates one for a given sheet.
 */
package app.di3;

import dagger.android.AndroidInjector;
import coupon.PurchaseBottomSheet;

public interface ScreenInjectorP extends AndroidInjector<PurchaseBottomSheet> {

  interface Builder extends AndroidInjector.Factory<PurchaseBottomSheet> {

  }
}
