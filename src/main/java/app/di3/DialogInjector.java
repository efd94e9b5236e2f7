/*
 * AndroidInjector for PartnersFragment, with a nested Factory typed to the same fragment.
 */
package app.di3;

import app.partners2.PartnersFragment;

import dagger.android.AndroidInjector;

public interface DialogInjector extends AndroidInjector<PartnersFragment> {

    interface Factory extends AndroidInjector.Factory<PartnersFragment> {
    }
}
