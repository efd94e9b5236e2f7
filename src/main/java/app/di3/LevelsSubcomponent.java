/*
 * AndroidInjector for LevelsFragment, with a nested Builder extending AndroidInjector.Factory of
 * the same type.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment;

public interface LevelsSubcomponent extends AndroidInjector<LevelsFragment> {

    interface Builder extends AndroidInjector.Factory<LevelsFragment> {
    }
}
