/*
 * AndroidInjector for GameDetailsFragment, distinct from GameSubcomponent, which targets
 * GameFragment.
 */
package app.di3;

import app.gamedetails.GameDetailsFragment;
import dagger.android.AndroidInjector;

public interface GameDetailsSubcomponent extends AndroidInjector<GameDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<GameDetailsFragment> {
    }
}
