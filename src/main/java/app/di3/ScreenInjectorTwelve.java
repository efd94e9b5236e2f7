/*
 * Dagger AndroidInjector for MainTabsFragment from app.payment2, with an empty Factory-derived
 * Builder.
 */
package app.di3;

import app.payment2.MainTabsFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTwelve extends AndroidInjector<MainTabsFragment> {

    interface Builder extends AndroidInjector.Factory<MainTabsFragment> {

    }
}
