package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain.TelvaRioScreen;

/**
 * Declares no members; inject(TelvaRioScreen) is inherited from AndroidInjector.
 */
public interface TelvaRioMainInjector extends AndroidInjector<TelvaRioScreen> {

    interface TelvaRioMainInjectorBuilder extends AndroidInjector.Factory<TelvaRioScreen> {
    }

}
