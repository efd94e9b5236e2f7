package app.di3;

import app.cache.rules.ChatEsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a ChatEsFragment.
 */
public interface OrderSubcomponent extends AndroidInjector<ChatEsFragment> {

    interface Builder extends AndroidInjector.Factory<ChatEsFragment> {
    }

    interface Factory extends AndroidInjector.Factory<ChatEsFragment> {
    }
}
