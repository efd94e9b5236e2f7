package app.map;

import app.tariffs.decor.TariffsBottomSheetFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a TariffsBottomSheetFragment.
 */
public interface TariffsBottomSheetFragmentSubcomponent extends AndroidInjector<TariffsBottomSheetFragment> {

    interface Factory extends AndroidInjector.Factory<TariffsBottomSheetFragment> {
    }
}
