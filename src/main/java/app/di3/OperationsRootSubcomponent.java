/*
 * AndroidInjector for OperationsRootFragment, created through the Builder that extends
 * AndroidInjector.Factory.
 */
package app.di3;

import app.ui.operations.OperationsRootFragment;
import dagger.android.AndroidInjector;

public interface OperationsRootSubcomponent extends AndroidInjector<OperationsRootFragment> {

    interface Builder extends AndroidInjector.Factory<OperationsRootFragment> {
    }
}
