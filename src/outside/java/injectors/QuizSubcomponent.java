package injectors;

import dagger.android.AndroidInjector;
import quiz.QuizFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a QuizFragment.
 */
public interface QuizSubcomponent extends AndroidInjector<QuizFragment> {

    interface Factory extends AndroidInjector.Factory<QuizFragment> {
    }
}
