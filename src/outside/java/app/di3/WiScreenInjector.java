/*
 * AndroidInjector for WiScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.coupon.WiScreen;

public interface WiScreenInjector extends AndroidInjector<WiScreen> {

    interface WiScreenInjectorBuilder extends AndroidInjector.Factory<WiScreen> {
    }

}
