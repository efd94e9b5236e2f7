package modules;

import dagger.android.AndroidInjector;

/**
 * Subcomponent the app component holds only as the type of a builder provider; it names no screen for it.
 */
public interface TangoInjector extends AndroidInjector<Object> {

    interface Factory extends AndroidInjector.Factory<Object> {
    }
}
