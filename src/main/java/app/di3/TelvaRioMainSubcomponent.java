package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment2;

public interface TelvaRioMainSubcomponent extends AndroidInjector<TelvaRioMainFragment2> {
    /**
     * Its create(fragment) yields an injector filling that TelvaRioMainFragment2's
     * members.
     */
    interface Builder extends AndroidInjector.Factory<TelvaRioMainFragment2> {}

}
