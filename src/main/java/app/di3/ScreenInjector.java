/*
 * AndroidInjector for OperationsRootFragment, with a nested Factory typed to the same fragment.
 */
package app.di3;

import app.operations.OperationsRootFragment;

import dagger.android.AndroidInjector;

public interface ScreenInjector extends AndroidInjector<OperationsRootFragment> {

    interface Factory extends AndroidInjector.Factory<OperationsRootFragment> {
    }
}
