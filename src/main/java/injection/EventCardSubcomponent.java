package injection;

import app.events.EventCardFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a EventCardFragment.
 */
public interface EventCardSubcomponent extends AndroidInjector<EventCardFragment> {

    interface Factory extends AndroidInjector.Factory<EventCardFragment> {
    }
}
