/*
 * Injects FavoritesFragment; the nested Factory yields an injector for each fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import favorites.FavoritesFragment;

public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {

    interface Factory extends AndroidInjector.Factory<FavoritesFragment> { }

}
