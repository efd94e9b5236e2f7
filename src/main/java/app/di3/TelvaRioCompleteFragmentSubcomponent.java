package app.di3;

import dagger.android.AndroidInjector;
import app.bonus.disconnection.TelvaRioCompleteFragment;

/**
 * Member injector for TelvaRioCompleteFragment; the nested Factory creates one per
 * fragment instance.
 */
public interface TelvaRioCompleteFragmentSubcomponent extends AndroidInjector<TelvaRioCompleteFragment> {

    interface Factory extends AndroidInjector.Factory<TelvaRioCompleteFragment> { }

}
