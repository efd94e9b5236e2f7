package app.stories;

import dagger.MembersInjector;

public final class ErrorHandlerMembersInjector implements MembersInjector<SingleStoryFragment> {

  public static void injectRouter(SingleStoryFragment instance, StorySlidesAdapter adapter) {
    // Direct write to the fragment's adapter field, which must stay non-private.
    instance.adapter = adapter;
  }
}
