package app.di3;

import app.base.di.BrivoZoServiceBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Injects BrivoZoServiceBottomSheet, a separate type from ScreenInjectorH's
 * BrivoZoServiceSheet.
 */
public interface ScreenInjectorQ extends AndroidInjector<BrivoZoServiceBottomSheet> {

  interface Builder extends AndroidInjector.Factory<BrivoZoServiceBottomSheet> {

  }
}
