package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.levels.LevelsFragment2;

/**
 * Dagger AndroidInjector that fills the injected members of a LevelsFragment2.
 */
public interface LevelsFragmentSubcomponent extends AndroidInjector<LevelsFragment2> {

    interface Builder extends AndroidInjector.Factory<LevelsFragment2> {
    }

    interface LevelsFragmentSubcomponentBuilder extends AndroidInjector.Factory<LevelsFragment2> {
    }
}
