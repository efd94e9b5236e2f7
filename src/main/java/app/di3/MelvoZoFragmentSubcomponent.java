package app.di3;

import dagger.android.AndroidInjector;
import presentation.partnersbonuses.MelvoZoFragment;

public interface MelvoZoFragmentSubcomponent extends AndroidInjector<MelvoZoFragment> {
  interface Builder extends AndroidInjector.Factory<MelvoZoFragment> {
  }
}
