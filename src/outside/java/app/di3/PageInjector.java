/*
 * AndroidInjector for PageFragment, whose nested Factory is typed to that same fragment.
 */
package app.di3;

import pages.PageFragment;

import dagger.android.AndroidInjector;

public interface PageInjector extends AndroidInjector<PageFragment> {

    interface Factory extends AndroidInjector.Factory<PageFragment> {
    }
}
