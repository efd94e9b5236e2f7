/*
 * Declares the member injector for WebViewTabFragment, created through the nested Builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import travel.webview.WebViewTabFragment;

public interface StorySubcomponent extends AndroidInjector<WebViewTabFragment> {
    interface Builder extends AndroidInjector.Factory<WebViewTabFragment> {}
}
