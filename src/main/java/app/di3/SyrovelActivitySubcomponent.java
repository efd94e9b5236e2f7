package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.SyrovelActivity;

/**
 * Activity-level injector: fills SyrovelActivity's members through the Builder-created instance.
 */
public interface SyrovelActivitySubcomponent extends AndroidInjector<SyrovelActivity> {

    interface Builder extends AndroidInjector.Factory<SyrovelActivity> {
    }
}
