package injectors;

import dagger.android.AndroidInjector;
import ru.melrano.syrovel.fragments.welcome.FeedbackFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a FeedbackFragment.
 */
public interface FeedbackSubcomponent extends AndroidInjector<FeedbackFragment> {

    interface Factory extends AndroidInjector.Factory<FeedbackFragment> {
    }
}
