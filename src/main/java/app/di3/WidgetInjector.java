/*
 * AndroidInjector for ThanksFragment, with a nested Factory for the same fragment type.
 */
package app.di3;

import app.thanks.ui.ThanksFragment;

import dagger.android.AndroidInjector;

public interface WidgetInjector extends AndroidInjector<ThanksFragment> {

    interface Factory extends AndroidInjector.Factory<ThanksFragment> {
    }
}
