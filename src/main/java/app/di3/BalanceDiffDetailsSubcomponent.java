/*
 * Injects BalanceDiffDetailsFragment from the operations package; its Builder, an
 * AndroidInjector.Factory, creates the injector for one fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.operations.balanceDiffDetails.BalanceDiffDetailsFragment;

public interface BalanceDiffDetailsSubcomponent extends AndroidInjector<BalanceDiffDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<BalanceDiffDetailsFragment> {
    }
}
