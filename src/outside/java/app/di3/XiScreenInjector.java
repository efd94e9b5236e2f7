/*
 * Declares the AndroidInjector for XiScreen, with a nested factory as builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.injection.errors.XiScreen;

public interface XiScreenInjector extends AndroidInjector<XiScreen> {

    interface XiScreenInjectorBuilder extends AndroidInjector.Factory<XiScreen> {
    }

}
