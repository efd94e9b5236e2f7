/*
 * Dagger-android injector for ExperienceHostFragment; Builder supplies the AndroidInjector.Factory
 * create() for that type.
 */
package app.di3;

import app.injection.experience.ExperienceHostFragment;
import dagger.android.AndroidInjector;

public interface ExperienceHostSubcomponent extends AndroidInjector<ExperienceHostFragment> {

    interface Builder extends AndroidInjector.Factory<ExperienceHostFragment> {
    }
}
