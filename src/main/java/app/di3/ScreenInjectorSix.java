/*
 * Dagger AndroidInjector for PartnerRulesFragment, with an empty Builder extending
 * AndroidInjector.Factory.
 */
package app.di3;

import app.questlist.di.PartnerRulesFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorSix extends AndroidInjector<PartnerRulesFragment> {

    interface Builder extends AndroidInjector.Factory<PartnerRulesFragment> {

    }
}
