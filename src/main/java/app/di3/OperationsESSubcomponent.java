/*
 * Injects OperationsESFragment; its sibling OperationsRootSubcomponent covers
 * OperationsRootFragment in the same package.
 */
package app.di3;

import app.ui.operations.OperationsESFragment;
import dagger.android.AndroidInjector;

public interface OperationsESSubcomponent extends AndroidInjector<OperationsESFragment> {

    interface Builder extends AndroidInjector.Factory<OperationsESFragment> {
    }
}
