/*
 * Injects PartnersMapFragment members; the nested Factory yields one injector per fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.partner.list.PartnersMapFragment;

public interface PartnersMapFragmentSubcomponent extends AndroidInjector<PartnersMapFragment> {

    interface Factory extends AndroidInjector.Factory<PartnersMapFragment> { }

}
