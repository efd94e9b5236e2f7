/*
 * Injects the ecoSystem package's BalanceDiffDetailFragment, a different type from the one
 * BalanceDiffDetailsSubcomponent handles, through its Builder factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails.BalanceDiffDetailFragment;

public interface EcoBalanceDiffDetailsSubcomponent extends AndroidInjector<BalanceDiffDetailFragment> {

    interface Builder extends AndroidInjector.Factory<BalanceDiffDetailFragment> {
    }
}
