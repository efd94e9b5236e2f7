/*
 * Dagger AndroidInjector for SmsCodeFragment; the nested Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.di3;

import app.signin.restore.SmsCodeFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorSeventeen extends AndroidInjector<SmsCodeFragment> {

    interface Builder extends AndroidInjector.Factory<SmsCodeFragment> {

    }
}
