/*
 * Injector bound to ExecutionDetailsFragment, whose Builder creates it from a fragment instance.
 */
package app.di3;

import app.renredex.ExecutionDetailsFragment;
import dagger.android.AndroidInjector;

public interface ExecutionDetailsSubcomponent extends AndroidInjector<ExecutionDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<ExecutionDetailsFragment> {
    }
}
