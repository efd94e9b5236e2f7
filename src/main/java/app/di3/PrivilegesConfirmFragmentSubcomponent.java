/*
 * Member injector for PrivilegesConfirmFragment; the nested Factory creates one injector for each
 * fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.privileges3.PrivilegesConfirmFragment;

public interface PrivilegesConfirmFragmentSubcomponent extends AndroidInjector<PrivilegesConfirmFragment> {

    interface Factory extends AndroidInjector.Factory<PrivilegesConfirmFragment> { }

}
