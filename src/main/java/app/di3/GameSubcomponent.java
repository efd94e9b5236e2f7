/*
 * Injector targeting GameFragment from the game package; Builder is its AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import game.GameFragment;

public interface GameSubcomponent extends AndroidInjector<GameFragment> {

    interface Builder extends AndroidInjector.Factory<GameFragment> {
    }
}
