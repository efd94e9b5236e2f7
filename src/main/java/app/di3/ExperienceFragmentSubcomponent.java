/*
 * Member injector for ExperienceFragment; the nested Factory creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.injection.experience.ExperienceFragment;

public interface ExperienceFragmentSubcomponent extends AndroidInjector<ExperienceFragment> {

    interface Factory extends AndroidInjector.Factory<ExperienceFragment> { }

}
