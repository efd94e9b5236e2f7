/*
 * Dagger AndroidInjector for SingleStoryFragment, with an empty Builder extending
 * AndroidInjector.Factory.
 */
package app.di3;

import app.stories.SingleStoryFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTwentyTwo extends AndroidInjector<SingleStoryFragment> {

    interface Builder extends AndroidInjector.Factory<SingleStoryFragment> {

    }
}
