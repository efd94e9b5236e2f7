package injection;

import dagger.android.AndroidInjector;
import dialogs.InfoBottomSheet;

/**
 * Dagger AndroidInjector that fills the injected members of a InfoBottomSheet.
 */
public interface InfoBottomSheetSubcomponent extends AndroidInjector<InfoBottomSheet> {

    interface Factory extends AndroidInjector.Factory<InfoBottomSheet> {
    }
}
