/*
 * Declares the member injector for PlayerGamesFragment, created through the nested Builder.
 */
package app.di3;

import app.games.PlayerGamesFragment;
import dagger.android.AndroidInjector;

public interface EcoSystemSubcomponent2 extends AndroidInjector<PlayerGamesFragment> {
    interface Builder extends AndroidInjector.Factory<PlayerGamesFragment> {}
}
