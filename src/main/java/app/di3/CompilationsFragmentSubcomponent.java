/*
 * Member injector for CompilationsFragment; its nested Factory builds one for each fragment
 * instance.
 */
package app.di3;

import app.compilations.CompilationsFragment;
import dagger.android.AndroidInjector;

public interface CompilationsFragmentSubcomponent extends AndroidInjector<CompilationsFragment> {

    interface Factory extends AndroidInjector.Factory<CompilationsFragment> { }

}
