package app.di3;

import dagger.android.AndroidInjector;
import brivozo.service.sheet.BrivoZoServiceSheet;

/**
 * Injects BrivoZoServiceSheet. It is a separate type from BrivoZoServiceBottomSheet in
 * ScreenInjectorQ.
 */
public interface ScreenInjectorH extends AndroidInjector<BrivoZoServiceSheet> {

  interface Builder extends AndroidInjector.Factory<BrivoZoServiceSheet> {

  }
}
