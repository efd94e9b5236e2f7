/*
 * Dagger AndroidInjector for EditProfileFragment, with an empty Builder extending
 * AndroidInjector.Factory.
 */
package app.di3;

import app.profile.di.EditProfileFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorEleven extends AndroidInjector<EditProfileFragment> {

    interface Builder extends AndroidInjector.Factory<EditProfileFragment> {

    }
}
