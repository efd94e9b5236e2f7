/*
 * Dagger AndroidInjector for EditEmailFragment from editemail2; its Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import editemail2.EditEmailFragment;

public interface ScreenInjectorTwo extends AndroidInjector<EditEmailFragment> {

    interface Builder extends AndroidInjector.Factory<EditEmailFragment> {

    }
}
