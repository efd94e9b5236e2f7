/*
 * Dagger AndroidInjector for InfoBottomSheetFragment; its nested Builder declares nothing beyond
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import infosheet.InfoBottomSheetFragment;

public interface ScreenInjectorTwentyOne extends AndroidInjector<InfoBottomSheetFragment> {

    interface Builder extends AndroidInjector.Factory<InfoBottomSheetFragment> {

    }
}
