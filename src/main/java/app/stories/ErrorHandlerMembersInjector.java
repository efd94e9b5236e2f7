/*
 * Writes the given StorySlidesAdapter into a SingleStoryFragment's adapter field through the
 * static injectRouter method.
 */
package app.stories;

import app.di.feature.StorySlidesAdapter;
import xd.a_2;

public final class ErrorHandlerMembersInjector implements a_2<SingleStoryFragment> {

  public static void injectRouter(SingleStoryFragment instance, StorySlidesAdapter adapter) {
    instance.adapter = adapter;
  }
}
