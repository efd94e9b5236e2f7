/*
 * Declares the member injector for WidgetFragment, created through the nested Builder.
 */
package app.di3;

import app.injection.coupons.WidgetFragment;
import dagger.android.AndroidInjector;

public interface WidgetSubcomponent extends AndroidInjector<WidgetFragment> {

    interface Builder extends AndroidInjector.Factory<WidgetFragment> {
    }
}
