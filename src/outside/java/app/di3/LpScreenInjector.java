/*
 * Declares the AndroidInjector for LpScreen, with a nested factory as builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.signin.birthday.LpScreen;

public interface LpScreenInjector extends AndroidInjector<LpScreen> {

    interface LpScreenInjectorBuilder extends AndroidInjector.Factory<LpScreen> {
    }

}
