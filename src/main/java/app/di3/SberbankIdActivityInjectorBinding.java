/*
 * Member injector for the imported activity type; the nested Factory creates one for each activity
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity;

public interface SberbankIdActivityInjectorBinding extends AndroidInjector<SberbankIdActivity> {

    interface Factory extends AndroidInjector.Factory<SberbankIdActivity> { }

}
