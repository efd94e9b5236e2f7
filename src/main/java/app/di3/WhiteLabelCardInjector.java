package app.di3;

import app.lanbeza.WhiteLabelCardFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a WhiteLabelCardFragment.
 */
public interface WhiteLabelCardInjector extends AndroidInjector<WhiteLabelCardFragment> {

    interface Builder extends AndroidInjector.Factory<WhiteLabelCardFragment> {
    }
}
