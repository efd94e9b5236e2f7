/*
 * Injects CouponBottomSheet members; the nested Factory makes an injector per sheet.
 */
package app.di3;

import coupon.CouponBottomSheet;
import dagger.android.AndroidInjector;

public interface CouponBottomSheetSubcomponent extends AndroidInjector<CouponBottomSheet> {

    interface Factory extends AndroidInjector.Factory<CouponBottomSheet> { }

}
