/*
 * Declares the AndroidInjector for AiScreen, with a nested factory as builder.
 */
package app.di3;

import app.featuredisabled.AiScreen;
import dagger.android.AndroidInjector;

public interface AiScreenInjector extends AndroidInjector<AiScreen> {

    interface AiScreenInjectorBuilder extends AndroidInjector.Factory<AiScreen> {
    }

}
