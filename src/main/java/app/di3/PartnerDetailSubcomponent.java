/*
 * Declares the member injector for CouponPreviewDialog, created through the nested Builder.
 */
package app.di3;

import coupon.CouponPreviewDialog;
import dagger.android.AndroidInjector;

public interface PartnerDetailSubcomponent extends AndroidInjector<CouponPreviewDialog> {

    interface Builder extends AndroidInjector.Factory<CouponPreviewDialog> {
    }
}
