package app.di3;

import dagger.android.AndroidInjector;
import lanbeza.filters.LanbeZaSortSheet;

/**
 * Member injector for LanbeZaSortSheet; the nested Factory creates one per sheet instance.
 */
public interface LanbeZaSortSheetSubcomponent extends AndroidInjector<LanbeZaSortSheet> {

    interface Factory extends AndroidInjector.Factory<LanbeZaSortSheet> { }

}
