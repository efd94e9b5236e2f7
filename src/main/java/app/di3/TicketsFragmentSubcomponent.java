package app.di3;

import dagger.android.AndroidInjector;
import app.di.events.TicketsFragment;

/**
 * Member injector for TicketsFragment; the nested Factory makes one per fragment.
 */
public interface TicketsFragmentSubcomponent extends AndroidInjector<TicketsFragment> {

    interface Factory extends AndroidInjector.Factory<TicketsFragment> { }

}
