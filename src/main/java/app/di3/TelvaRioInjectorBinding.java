package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment;

/**
 * Member injector for TelvaRioMainFragment; the nested Factory creates one per fragment
 * instance.
 */
public interface TelvaRioInjectorBinding extends AndroidInjector<TelvaRioMainFragment> {

    interface Factory extends AndroidInjector.Factory<TelvaRioMainFragment> { }

}
