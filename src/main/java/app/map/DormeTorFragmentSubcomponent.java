package app.map;

import dagger.android.AndroidInjector;
import dormetor.ui.DormeTorFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a DormeTorFragment.
 */
public interface DormeTorFragmentSubcomponent extends AndroidInjector<DormeTorFragment> {

    interface Factory extends AndroidInjector.Factory<DormeTorFragment> {
    }
}
