package app.di3;

import dagger.android.AndroidInjector;
import app.sheets.SyrovelTransferFragment;

/**
 * Member injector for SyrovelTransferFragment; the nested Factory creates one per fragment
 * instance.
 */
public interface SyrovelTransferFragmentSubcomponent extends AndroidInjector<SyrovelTransferFragment> {

    interface Factory extends AndroidInjector.Factory<SyrovelTransferFragment> { }

}
