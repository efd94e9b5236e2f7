package injectors;

import dagger.android.AndroidInjector;
import news.NewsFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a NewsFragment.
 */
public interface NewsSubcomponent extends AndroidInjector<NewsFragment> {

    interface Factory extends AndroidInjector.Factory<NewsFragment> {
    }
}
