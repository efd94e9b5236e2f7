/*
 * Dagger AndroidInjector for ReverseRulesSheet; its Builder declares no members of its own.
 */
package app.di3;

import app.di.base.ReverseRulesSheet;
import dagger.android.AndroidInjector;

public interface ScreenInjectorSixteen extends AndroidInjector<ReverseRulesSheet> {

    interface Builder extends AndroidInjector.Factory<ReverseRulesSheet> {

    }
}
