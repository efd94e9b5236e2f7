package app.map;

import app.di.converter.PdfViewFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a PdfViewFragment.
 */
public interface PdfViewFragmentSubcomponent extends AndroidInjector<PdfViewFragment> {

    interface Factory extends AndroidInjector.Factory<PdfViewFragment> {
    }
}
