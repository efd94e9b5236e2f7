package injectors;

import dagger.android.AndroidInjector;
import events.EventsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a EventsFragment.
 */
public interface EventsSubcomponent extends AndroidInjector<EventsFragment> {

    interface Factory extends AndroidInjector.Factory<EventsFragment> {
    }
}
