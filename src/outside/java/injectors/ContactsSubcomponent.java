package injectors;

import contacts.ContactsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a ContactsFragment.
 */
public interface ContactsSubcomponent extends AndroidInjector<ContactsFragment> {

    interface Factory extends AndroidInjector.Factory<ContactsFragment> {
    }
}
