/*
 * Injects TelvaRioCompleteESFragment from the bonus.disconnection package; Builder is the matching
 * AndroidInjector.Factory.
 */
package app.di3;

import bonus.disconnection.TelvaRioCompleteESFragment;
import dagger.android.AndroidInjector;

public interface TelvaRioCompleteESSubcomponent extends AndroidInjector<TelvaRioCompleteESFragment> {

    interface Builder extends AndroidInjector.Factory<TelvaRioCompleteESFragment> {
    }
}
