/*
 * Injects PrivilegesSpecialFragment members; the nested Factory makes an injector for each
 * fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ui.privileges.special.PrivilegesSpecialFragment;

public interface PrivilegesSpecialFragmentSubcomponent extends AndroidInjector<PrivilegesSpecialFragment> {

    interface Factory extends AndroidInjector.Factory<PrivilegesSpecialFragment> { }

}
