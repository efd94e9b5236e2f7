/*
 * Dagger AndroidInjector for ChangeCategoriesFragment; the empty nested Builder only inherits
 * create() from AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesFragment;

public interface ScreenInjectorEighteen extends AndroidInjector<ChangeCategoriesFragment> {

    interface Builder extends AndroidInjector.Factory<ChangeCategoriesFragment> {

    }
}
