/*
 * Declares the AndroidInjector for UpdateInfoDetailFragment, whose nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.updateinfo.UpdateInfoDetailFragment;

/**
 * Injector for {@link UpdateInfoDetailFragment}.
 */
public interface UpdateInfoDetailFragmentInjector extends AndroidInjector<UpdateInfoDetailFragment> {
  interface Builder extends AndroidInjector.Factory<UpdateInfoDetailFragment> {}
}
