/*
 * Member injector for PartnersMapESFragment; the nested Factory creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.injection.partners.PartnersMapESFragment;

public interface PartnersMapESFragmentSubcomponent extends AndroidInjector<PartnersMapESFragment> {

    interface Factory extends AndroidInjector.Factory<PartnersMapESFragment> { }

}
