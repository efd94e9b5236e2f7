/*
 * Injects VideoActivity members; its nested Factory creates an injector for each activity
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.impressions_eventcard.VideoActivity;

public interface VideoActivityInjectorBinding extends AndroidInjector<VideoActivity> {

    interface Factory extends AndroidInjector.Factory<VideoActivity> { }

}
