package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment;

/**
 * Declares no members; inject(TelvaRioMainFragment) and the nested create(fragment) are
 * inherited from AndroidInjector.
 */
public interface TelvaRioMainFragmentInjector extends AndroidInjector<TelvaRioMainFragment> {

    interface TelvaRioMainFragmentInjectorBuilder extends AndroidInjector.Factory<TelvaRioMainFragment> {
    }

}
