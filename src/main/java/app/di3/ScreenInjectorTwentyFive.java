package app.di3;

import app.sheets.SyrovelTransferBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a SyrovelTransferBottomSheet.
 */
public interface ScreenInjectorTwentyFive extends AndroidInjector<SyrovelTransferBottomSheet> {

    interface Builder extends AndroidInjector.Factory<SyrovelTransferBottomSheet> {

    }
}
