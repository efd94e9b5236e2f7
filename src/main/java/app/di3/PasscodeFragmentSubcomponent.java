/*
 * Member injector for PasscodeFragment; the nested Factory creates one per fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import passcode.PasscodeFragment;

public interface PasscodeFragmentSubcomponent extends AndroidInjector<PasscodeFragment> {

    interface Factory extends AndroidInjector.Factory<PasscodeFragment> { }

}
